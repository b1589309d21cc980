package app.core;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import app.redpacket.MainActivityInjector;
import app.redpacket.MapSearchActivityInjector;
import app.redpacket.MsgCenterActivityInjector;
import app.redpacket.RedpacketActivityInjector;
import app.redpacket.RpDetailActivityInjector;
import app.redpacket.SplashActivityInjector;

import com.telmero.bwallet.ui.login.AccountActivityEntryPoint;
import di.generated.app.ui.pay.AuthInfoActivity_GeneratedInjector;
import di.generated.app.ui.pay.PayContainerActivity_GeneratedInjector;

import app.session.AccountInjector;
import app.session.CardInjector;
import app.session.DeviceInjector;
import app.session.LogInjector;
import app.session.OrderInjector;
import app.session.SignInjector;
import app.session.TokenInjector;
import app.session.TradeInjector;
import app.session.UpdateInjector;
import app.session.WalletInjector;

import app.config.AuthCenterInjector;
import app.config.MerchantIdsInjector;
import app.config.MerchantInfoInjector;
import app.config.MerchantRegisterInjector;
import app.config.CdbInjector;
import app.config.CdbWithdrawInjector;
import app.config.DeviceBindingInjector;
import app.config.DeviceDetailInjector;
import app.config.DeviceListInjector;
import app.config.MerchantBpListInjector;
import app.config.MerchantBpTaxInjector;
import app.config.MerchantBpTaxPayInjector;

import m2.ReportInjector;
import m2.ShareInjector;

import n2.MarketInjector;
import n2.NoticeInjector;
import n2.SearchInjector;

import app.ui.wallet.WalletDetailInjector;
import app.ui.wallet.WalletHomeInjector;
import app.ui.wallet.WalletSettingsInjector;

// Combines the injector interfaces into one component type.
public abstract class AppComponentBase implements
        MainActivityInjector,
        MapSearchActivityInjector,
        MsgCenterActivityInjector, AccountInjector, WalletInjector, TradeInjector, DeviceInjector,
        CardInjector, OrderInjector, LogInjector, TokenInjector, UpdateInjector,
        RedpacketActivityInjector, RpDetailActivityInjector,
        SplashActivityInjector, SignInjector,
        MerchantInfoInjector, AuthCenterInjector, MerchantIdsInjector, MerchantRegisterInjector,
        CdbInjector, CdbWithdrawInjector, DeviceBindingInjector, DeviceDetailInjector, DeviceListInjector,
        MerchantBpListInjector, MerchantBpTaxInjector, MerchantBpTaxPayInjector,
        ReportInjector, ShareInjector,
        MarketInjector, NoticeInjector, SearchInjector, WalletHomeInjector, WalletDetailInjector,
        WalletSettingsInjector,
        AccountActivityEntryPoint, PayContainerActivity_GeneratedInjector, AuthInfoActivity_GeneratedInjector,
        ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent
{
}
