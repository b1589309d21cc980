package app.core;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Combines ViewModelComponent with HiltViewModelFactory.ViewModelFactoriesEntryPoint and declares
 * nothing itself.
 */
public abstract class HiltViewModelFactoryBase implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent
{
}
