package app.core;

import j2.FormInjector;
import j2.ListInjector;
import app.session.SessionHandler;
import app.config.PrefsInjector;
import n2.HistoryInjector;
import n2.QrInjector;

/**
 * Joins these injector interfaces and adds no methods or state itself.
 */
public abstract class MixinBase implements FormInjector, ListInjector, SessionHandler, PrefsInjector,
        HistoryInjector, QrInjector, t3.c_2, x3.a_2.b_2,
        a4.a_2
{
}
