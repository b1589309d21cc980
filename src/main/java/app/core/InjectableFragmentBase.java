/*
 * Joins AppInjector with the fragment-context-fix and retained-component-builder entry points. It
 * declares nothing itself, so a subclass must implement inject(App) and every entry point method.
 */
package app.core;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class InjectableFragmentBase implements AppInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent
{
}
