package app.core;

/**
 * Includes AppInjector, so a concrete subclass has to implement inject(App).
 */
public abstract class InjectableFragmentBase implements AppInjector, u3.a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.b_3, a4.a_2
{
}
