package app.core;

import app.redpacket.MainActivityInjector;
import app.redpacket.MapSearchActivityInjector;
import app.redpacket.MsgCenterActivityInjector;
import app.redpacket.RedpacketActivityInjector;
import app.redpacket.RpDetailActivityInjector;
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

import app.config.ApiConfigInjector;
import app.config.AppVersionInjector;
import app.config.CacheConfigInjector;
import app.config.CurrencyInjector;
import app.config.FeatureFlagInjector;
import app.config.LanguageInjector;
import app.config.LocaleInjector;
import app.config.NetworkConfigInjector;
import app.config.PushConfigInjector;
import app.config.RegionInjector;
import app.config.SettingsInjector;
import app.config.ThemeInjector;

import m2.ReportInjector;
import m2.ShareInjector;

import n2.MarketInjector;
import n2.NoticeInjector;
import n2.SearchInjector;

import app.ui.wallet.WalletDetailInjector;
import app.ui.wallet.WalletHomeInjector;
import app.ui.wallet.WalletSettingsInjector;

// Combines the injector interfaces into one component type.
public abstract class AppComponentBase implements MainActivityInjector, MapSearchActivityInjector,
        MsgCenterActivityInjector, RedpacketActivityInjector, RpDetailActivityInjector,
        SplashActivityInjector, AccountInjector, WalletInjector, TradeInjector, DeviceInjector,
        CardInjector, OrderInjector, LogInjector, TokenInjector, SignInjector, UpdateInjector,
        SettingsInjector, PushConfigInjector, CurrencyInjector, ApiConfigInjector, RegionInjector,
        ThemeInjector, NetworkConfigInjector, CacheConfigInjector, LanguageInjector,
        AppVersionInjector, FeatureFlagInjector, LocaleInjector, ReportInjector, ShareInjector,
        MarketInjector, NoticeInjector, SearchInjector, WalletHomeInjector, WalletDetailInjector,
        WalletSettingsInjector, t3.a_2, x3.a_2.a_3,
        dagger.hilt.android.internal.managers.f_2.a_2, a4.a_2
{
}
