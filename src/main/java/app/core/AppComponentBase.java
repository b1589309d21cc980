package app.core;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import app.redpacket.MainActivityInjector;
//PENDING import app.redpacket.MapSearchActivityInjector;
import app.redpacket.MsgCenterActivityInjector;
//PENDING import app.redpacket.RedpacketActivityInjector;
//PENDING import app.redpacket.RpDetailActivityInjector;
import app.redpacket.SplashActivityInjector;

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

//PENDING import m2.ReportInjector;
//PENDING import m2.ShareInjector;

//PENDING import n2.MarketInjector;
import n2.NoticeInjector;
import n2.SearchInjector;

import app.ui.wallet.WalletDetailInjector;
import app.ui.wallet.WalletHomeInjector;
//PENDING import app.ui.wallet.WalletSettingsInjector;

// Combines the injector interfaces into one component type.
public abstract class AppComponentBase implements
        MainActivityInjector,
        //PENDING MapSearchActivityInjector,
        MsgCenterActivityInjector, AccountInjector, WalletInjector, TradeInjector, DeviceInjector,
        CardInjector, OrderInjector, LogInjector, TokenInjector, UpdateInjector,
        //PENDING RedpacketActivityInjector, RpDetailActivityInjector,
        SplashActivityInjector, SignInjector,
        //PENDING SettingsInjector, PushConfigInjector, CurrencyInjector, ApiConfigInjector, RegionInjector,
        //PENDING ThemeInjector, NetworkConfigInjector, CacheConfigInjector, LanguageInjector,
        //PENDING AppVersionInjector, FeatureFlagInjector, LocaleInjector, ReportInjector, ShareInjector,
        //PENDING MarketInjector,
        SearchInjector, NoticeInjector, WalletHomeInjector, WalletDetailInjector,
        //PENDING WalletSettingsInjector,
        ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent
{
}
