package app.core;

/**
 * Only joins the listed interfaces and declares no members of its own.
 */
public abstract class ComponentHolderBase implements t3.b_2, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.d, a4.a_2
{
}
