/*
 * Fragment-level component type that gathers the fragment injectors and entry points into one
 * abstract class. It also adds SessionHandler, FragmentComponent and the fragment view model
 * factory entry point. It declares no members, so a concrete subclass must implement every
 * abstract method these interfaces declare. Where two interfaces declare the same signature, a
 * single implementation serves both.
 */
package app.core;

import j2.ListInjector;
import com.telmero.bwallet.ui.home.ExtFragmentEntryPoint;
import com.telmero.bwallet.ui.login.LoginFragmentEntryPoint;
import com.telmero.bwallet.ui.login.ManagerListFragmentEntryPoint;
import com.telmero.bwallet.ui.login.ResetPwdFragmentEntryPoint;
import com.telmero.bwallet.ui.login.SettingFragmentEntryPoint;
import di.generated.app.ui.pay.AuditQueryFragment_GeneratedInjector;
import di.generated.app.ui.pay.BillListFragment_GeneratedInjector;
import di.generated.app.ui.pay.BindFragment_GeneratedInjector;
import di.generated.app.ui.pay.TradeDetailFragment_GeneratedInjector;
import app.session.SessionHandler;
import app.config.BonusTradeInjector;
import n2.HistoryInjector;
import n2.QrInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class MixinBase implements
        ListInjector, BonusTradeInjector,
        LoginFragmentEntryPoint, ResetPwdFragmentEntryPoint, SettingFragmentEntryPoint, ManagerListFragmentEntryPoint,
        ExtFragmentEntryPoint, AuditQueryFragment_GeneratedInjector, BindFragment_GeneratedInjector,
        BillListFragment_GeneratedInjector, TradeDetailFragment_GeneratedInjector,
        SessionHandler,
        HistoryInjector, QrInjector,
        FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent
{
}
