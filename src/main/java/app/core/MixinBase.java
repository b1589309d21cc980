package app.core;

//PENDING import j2.FormInjector;
import j2.ListInjector;
import app.session.SessionHandler;
import app.config.BonusTradeInjector;
import n2.HistoryInjector;
import n2.QrInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Joins these injector interfaces and adds no methods or state itself.
 */
public abstract class MixinBase implements
        ListInjector, BonusTradeInjector,
        SessionHandler,
        //PENDING FormInjector,
        HistoryInjector, QrInjector,
        FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent
{
}
