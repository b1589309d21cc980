package app.core;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

//PENDING import app.redpacket.MainActivityInjector;
//PENDING import app.redpacket.MapSearchActivityInjector;
//PENDING import app.redpacket.MsgCenterActivityInjector;
import app.redpacket.RedpacketActivityInjector;
import app.redpacket.RpDetailActivityInjector;
//PENDING import app.redpacket.SplashActivityInjector;

//PENDING import app.session.AccountInjector;
//PENDING import app.session.CardInjector;
//PENDING import app.session.DeviceInjector;
//PENDING import app.session.LogInjector;
//PENDING import app.session.OrderInjector;
//PENDING import app.session.SignInjector;
//PENDING import app.session.TokenInjector;
//PENDING import app.session.TradeInjector;
//PENDING import app.session.UpdateInjector;
//PENDING import app.session.WalletInjector;

//PENDING import app.config.ApiConfigInjector;
//PENDING import app.config.AppVersionInjector;
//PENDING import app.config.CacheConfigInjector;
//PENDING import app.config.CurrencyInjector;
//PENDING import app.config.FeatureFlagInjector;
//PENDING import app.config.LanguageInjector;
//PENDING import app.config.LocaleInjector;
//PENDING import app.config.NetworkConfigInjector;
//PENDING import app.config.PushConfigInjector;
//PENDING import app.config.RegionInjector;
//PENDING import app.config.SettingsInjector;
//PENDING import app.config.ThemeInjector;

import m2.ReportInjector;
import m2.ShareInjector;

//PENDING import n2.MarketInjector;
//PENDING import n2.NoticeInjector;
//PENDING import n2.SearchInjector;

//PENDING import app.ui.wallet.WalletDetailInjector;
//PENDING import app.ui.wallet.WalletHomeInjector;
//PENDING import app.ui.wallet.WalletSettingsInjector;

// Combines the injector interfaces into one component type.
public abstract class AppComponentBase implements
        //PENDING MainActivityInjector, MapSearchActivityInjector,
        //PENDING MsgCenterActivityInjector,
        RedpacketActivityInjector, RpDetailActivityInjector,
        //PENDING SplashActivityInjector, AccountInjector, WalletInjector, TradeInjector, DeviceInjector,
        //PENDING CardInjector, OrderInjector, LogInjector, TokenInjector, SignInjector, UpdateInjector,
        //PENDING SettingsInjector, PushConfigInjector, CurrencyInjector, ApiConfigInjector, RegionInjector,
        //PENDING ThemeInjector, NetworkConfigInjector, CacheConfigInjector, LanguageInjector,
        //PENDING AppVersionInjector, FeatureFlagInjector, LocaleInjector,
        ReportInjector, ShareInjector,
        //PENDING MarketInjector, NoticeInjector, SearchInjector, WalletHomeInjector, WalletDetailInjector,
        //PENDING WalletSettingsInjector,
        ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent
{
}
