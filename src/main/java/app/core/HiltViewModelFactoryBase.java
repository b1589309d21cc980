package app.core;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * Combines t3.d with HiltViewModelFactory.b_2 and declares nothing itself.
 */
public abstract class HiltViewModelFactoryBase implements t3.d, HiltViewModelFactory.b_2,
        a4.a_2
{
}
