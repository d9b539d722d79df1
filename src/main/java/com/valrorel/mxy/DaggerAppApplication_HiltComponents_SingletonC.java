/*
 * Builds and wires the Hilt dependency graph for the app: a singleton component at the root, with
 * activity-retained, activity, fragment, view, view-with-fragment, ViewModel and service
 * components hanging below it. Each child builder captures its parents' component objects and
 * checks that its one required Android object was supplied before building. The singleton
 * component owns one cached chain of objects, token provider to interceptor to OkHttpClient to
 * Retrofit to ApiService, that every repository created here receives. Repositories and ViewModels
 * are built fresh on each request, while the network chain is built once per singleton component.
 */
package com.valrorel.mxy;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.drasalio.android.base.mvvm.vm.EmptyViewModel;
import com.drasalio.android.base.mvvm.vm.EmptyViewModel_HiltModules;
import com.drasalio.android.common.di.DINetworkModule_ProvideMainRetrofitFactory;
import com.drasalio.android.common.di.DINetworkModule_ProvideOkHttpClientFactory;
import com.valrorel.mxy.di.ApiService;
import com.valrorel.mxy.di.DINetServiceModule_ProvideApiServiceFactory;
import com.valrorel.mxy.di.DINetServiceModule_ProvideMxyInterceptorFactory;
import com.valrorel.mxy.di.DINetServiceModule_ProvideTokenProviderFactory;
import com.valrorel.mxy.di.interceptor.MxyInterceptor;
import com.valrorel.mxy.input.MxyKeyboardService;
import com.valrorel.mxy.input.MxyKeyboardService_MembersInjector;
import com.valrorel.mxy.ui.activity.SplashActivity;
import com.valrorel.mxy.ui.activity.SplashActivity_MembersInjector;
import com.valrorel.mxy.ui.activity.chatpopularity.ChatPopularityActivity;
import com.valrorel.mxy.ui.activity.chatpopularity.ChatPopularityRepository;
import com.valrorel.mxy.ui.activity.chatpopularity.ChatPopularityRepository_Factory;
import com.valrorel.mxy.ui.activity.chatpopularity.ChatPopularityRepository_MembersInjector;
import com.valrorel.mxy.ui.activity.chatpopularity.ChatPopularityViewModel;
import com.valrorel.mxy.ui.activity.chatpopularity.ChatPopularityViewModel_HiltModules;
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelActivity;
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelCreateActivity;
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelCustomActivity;
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelDetailActivity;
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelGenerateActivity;
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelNameActivity;
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelRelationshipActivity;
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelRepository;
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelRepository_Factory;
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelRepository_MembersInjector;
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelTraitsActivity;
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelViewModel;
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelViewModel_HiltModules;
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveManagementActivity;
import com.valrorel.mxy.ui.activity.guide.GuideRepository;
import com.valrorel.mxy.ui.activity.guide.GuideRepository_Factory;
import com.valrorel.mxy.ui.activity.guide.GuideRepository_MembersInjector;
import com.valrorel.mxy.ui.activity.guide.GuideViewModel;
import com.valrorel.mxy.ui.activity.guide.GuideViewModel_HiltModules;
import com.valrorel.mxy.ui.activity.guide.user.CreatKeyBoradActivity;
import com.valrorel.mxy.ui.activity.guide.user.GuideKeyboardTypeActivity;
import com.valrorel.mxy.ui.activity.guide.user.GuideLastActivity;
import com.valrorel.mxy.ui.activity.guide.user.GuideSelectTagActivity;
import com.valrorel.mxy.ui.activity.guide.user.GuideUserBirthActivity;
import com.valrorel.mxy.ui.activity.guide.user.GuideUserSexActivity;
import com.valrorel.mxy.ui.activity.keyboard.GuideKeyBoardActivity;
import com.valrorel.mxy.ui.activity.keyboard.KeyBoardExperienceActivity;
import com.valrorel.mxy.ui.activity.keyboard.KeyBoardModel;
import com.valrorel.mxy.ui.activity.keyboard.KeyBoardModel_HiltModules;
import com.valrorel.mxy.ui.activity.keyboard.KeyBoardRepository;
import com.valrorel.mxy.ui.activity.keyboard.KeyBoardRepository_Factory;
import com.valrorel.mxy.ui.activity.keyboard.KeyBoardRepository_MembersInjector;
import com.valrorel.mxy.ui.activity.keyboard.KeyBoardTransparentActivity;
import com.valrorel.mxy.ui.activity.login.LoginActivity;
import com.valrorel.mxy.ui.activity.login.LoginModel;
import com.valrorel.mxy.ui.activity.login.LoginModel_HiltModules;
import com.valrorel.mxy.ui.activity.login.LoginRepository;
import com.valrorel.mxy.ui.activity.login.LoginRepository_Factory;
import com.valrorel.mxy.ui.activity.login.LoginRepository_MembersInjector;
import com.valrorel.mxy.ui.activity.loveclass.LoveClassActivity;
import com.valrorel.mxy.ui.activity.loveclass.LoveClassDetailActivity;
import com.valrorel.mxy.ui.activity.loveclass.LoveClassModel;
import com.valrorel.mxy.ui.activity.loveclass.LoveClassModel_HiltModules;
import com.valrorel.mxy.ui.activity.loveclass.LoveClassRepository;
import com.valrorel.mxy.ui.activity.loveclass.LoveClassRepository_Factory;
import com.valrorel.mxy.ui.activity.loveclass.LoveClassRepository_MembersInjector;
import com.valrorel.mxy.ui.activity.main.MainActivity;
import com.valrorel.mxy.ui.activity.main.MainRepository;
import com.valrorel.mxy.ui.activity.main.MainRepository_Factory;
import com.valrorel.mxy.ui.activity.main.MainRepository_MembersInjector;
import com.valrorel.mxy.ui.activity.main.MainViewModel;
import com.valrorel.mxy.ui.activity.main.MainViewModel_HiltModules;
import com.valrorel.mxy.ui.activity.message.SystemMessageActivity;
import com.valrorel.mxy.ui.activity.message.SystemMessageRepository;
import com.valrorel.mxy.ui.activity.message.SystemMessageRepository_Factory;
import com.valrorel.mxy.ui.activity.message.SystemMessageRepository_MembersInjector;
import com.valrorel.mxy.ui.activity.message.SystemMessageViewModel;
import com.valrorel.mxy.ui.activity.message.SystemMessageViewModel_HiltModules;
import com.valrorel.mxy.ui.activity.setting.AboutUsActivity;
import com.valrorel.mxy.ui.activity.setting.BindPhoneActivity;
import com.valrorel.mxy.ui.activity.setting.ComplaintsAndReportingActivityActivity;
import com.valrorel.mxy.ui.activity.setting.EditUserNameActivity;
import com.valrorel.mxy.ui.activity.setting.KeyBoardBaseSettingActivity;
import com.valrorel.mxy.ui.activity.setting.SetSkinActivity;
import com.valrorel.mxy.ui.activity.setting.SettingManageActivity;
import com.valrorel.mxy.ui.activity.setting.SettingManageActivity_MembersInjector;
import com.valrorel.mxy.ui.activity.setting.SettingModel;
import com.valrorel.mxy.ui.activity.setting.SettingModel_HiltModules;
import com.valrorel.mxy.ui.activity.setting.SettingRepository;
import com.valrorel.mxy.ui.activity.setting.SettingRepository_Factory;
import com.valrorel.mxy.ui.activity.setting.SettingRepository_MembersInjector;
import com.valrorel.mxy.ui.activity.setting.UserCancelActivity;
import com.valrorel.mxy.ui.activity.tagmanager.TagManagerActivity;
import com.valrorel.mxy.ui.activity.tagmanager.TagManagerRepository;
import com.valrorel.mxy.ui.activity.tagmanager.TagManagerRepository_Factory;
import com.valrorel.mxy.ui.activity.tagmanager.TagManagerRepository_MembersInjector;
import com.valrorel.mxy.ui.activity.tagmanager.TagManagerViewModel;
import com.valrorel.mxy.ui.activity.tagmanager.TagManagerViewModel_HiltModules;
import com.valrorel.mxy.ui.activity.tagmanager.ranking.TagRankingListActivity;
import com.valrorel.mxy.ui.activity.tagmanager.tagcollect.TagCollectActivity;
import com.valrorel.mxy.ui.activity.vip.CommonPayActivity;
import com.valrorel.mxy.ui.activity.vip.FinishKeyboradGuideVipActivity;
import com.valrorel.mxy.ui.activity.vip.InitializationVipActivity;
import com.valrorel.mxy.ui.activity.vip.NewVipActivity;
import com.valrorel.mxy.ui.activity.vip.PushPayActivity;
import com.valrorel.mxy.ui.activity.vip.RenewalManagementActivity;
import com.valrorel.mxy.ui.activity.vip.ValentineDayVipActivity;
import com.valrorel.mxy.ui.activity.vip.VipPowerActivity;
import com.valrorel.mxy.ui.activity.vip.VipRepository;
import com.valrorel.mxy.ui.activity.vip.VipRepository_Factory;
import com.valrorel.mxy.ui.activity.vip.VipRepository_MembersInjector;
import com.valrorel.mxy.ui.activity.vip.VipViewModel;
import com.valrorel.mxy.ui.activity.vip.VipViewModel_HiltModules;
import com.valrorel.mxy.ui.activity.vip.refund.RefundApplyActivity;
import com.valrorel.mxy.ui.activity.vip.refund.RefundApplyRepository;
import com.valrorel.mxy.ui.activity.vip.refund.RefundApplyRepository_Factory;
import com.valrorel.mxy.ui.activity.vip.refund.RefundApplyRepository_MembersInjector;
import com.valrorel.mxy.ui.activity.vip.refund.RefundApplyViewModel;
import com.valrorel.mxy.ui.activity.vip.refund.RefundApplyViewModel_HiltModules;
import com.valrorel.mxy.ui.activity.voice.MyVoiceActivity;
import com.valrorel.mxy.ui.activity.voice.VoiceTransformActivity;
import com.valrorel.mxy.ui.activity.voice.repository.MyVoiceRepository;
import com.valrorel.mxy.ui.activity.voice.repository.MyVoiceRepository_Factory;
import com.valrorel.mxy.ui.activity.voice.repository.MyVoiceRepository_MembersInjector;
import com.valrorel.mxy.ui.activity.voice.repository.VoiceTransformRepository;
import com.valrorel.mxy.ui.activity.voice.repository.VoiceTransformRepository_Factory;
import com.valrorel.mxy.ui.activity.voice.repository.VoiceTransformRepository_MembersInjector;
import com.valrorel.mxy.ui.activity.voice.viewmodel.MyVoiceViewModel;
import com.valrorel.mxy.ui.activity.voice.viewmodel.MyVoiceViewModel_HiltModules;
import com.valrorel.mxy.ui.activity.voice.viewmodel.VoiceTransformViewModel;
import com.valrorel.mxy.ui.activity.voice.viewmodel.VoiceTransformViewModel_HiltModules;
import com.valrorel.mxy.ui.activity.webview.WebH5Activity;
import com.valrorel.mxy.ui.activity.webview.WebH5Repository;
import com.valrorel.mxy.ui.activity.webview.WebH5Repository_Factory;
import com.valrorel.mxy.ui.activity.webview.WebH5Repository_MembersInjector;
import com.valrorel.mxy.ui.activity.webview.WebH5ViewModel;
import com.valrorel.mxy.ui.activity.webview.WebH5ViewModel_HiltModules;
import com.valrorel.mxy.ui.activity.webview.WebViewActivity;
import com.valrorel.mxy.ui.fragment.chattag.ChatTagChildrenFragment;
import com.valrorel.mxy.ui.fragment.chattag.ChatTagFragment;
import com.valrorel.mxy.ui.fragment.chattag.ChatTagRepository;
import com.valrorel.mxy.ui.fragment.chattag.ChatTagRepository_Factory;
import com.valrorel.mxy.ui.fragment.chattag.ChatTagRepository_MembersInjector;
import com.valrorel.mxy.ui.fragment.chattag.ChatTagViewModel;
import com.valrorel.mxy.ui.fragment.chattag.ChatTagViewModel_HiltModules;
import com.valrorel.mxy.ui.fragment.home.HomeFragment;
import com.valrorel.mxy.ui.fragment.home.HomeRepository;
import com.valrorel.mxy.ui.fragment.home.HomeRepository_Factory;
import com.valrorel.mxy.ui.fragment.home.HomeRepository_MembersInjector;
import com.valrorel.mxy.ui.fragment.home.HomeViewModel;
import com.valrorel.mxy.ui.fragment.home.HomeViewModel_HiltModules;
import com.valrorel.mxy.ui.fragment.mine.MineFragment;
import com.valrorel.mxy.ui.fragment.mine.MineRepository;
import com.valrorel.mxy.ui.fragment.mine.MineViewModel;
import com.valrorel.mxy.ui.fragment.mine.MineViewModel_HiltModules;
import com.valrorel.mxy.ui.pop.CancelUserPopup;
import com.valrorel.mxy.ui.pop.GuideFinishPopup;
import com.valrorel.mxy.ui.pop.HolidayVipPopup;
import com.valrorel.mxy.ui.pop.LoginOutPopup;
import com.valrorel.mxy.ui.pop.PayFailedPopup;
import com.valrorel.mxy.ui.pop.PaySuccessPopup;
import com.valrorel.mxy.ui.pop.PermissionReminderPopup;
import com.valrorel.mxy.ui.pop.PopupCollectTag;
import com.valrorel.mxy.ui.pop.PopupLogin;
import com.valrorel.mxy.ui.pop.PopupNotifyClose;
import com.valrorel.mxy.ui.pop.PopupOpenVip;
import com.valrorel.mxy.ui.pop.PopupSplash;
import com.valrorel.mxy.ui.pop.PopupSplash_2;
import com.valrorel.mxy.ui.pop.PopupUpdate;
import com.valrorel.mxy.ui.pop.RedemptionFinishGuideVipPopup;
import com.valrorel.mxy.ui.pop.RedemptionMainPopup;
import com.valrorel.mxy.ui.pop.RedemptionPopup;
import com.valrorel.mxy.ui.pop.SharePopup;
import com.valrorel.mxy.ui.pop.StartGuideVipPopup;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Needed because the ViewModel map casts typed providers to the raw Provider type, and each
 * SwitchingProvider casts its result to T without a check.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppApplication_HiltComponents_SingletonC {
  // Private so this type is never instantiated; only its static methods and nested types are used.
  private DaggerAppApplication_HiltComponents_SingletonC() {
  }

  // Returns a fresh Builder; the Builder has no required inputs, so build() can be called on it
  // straight away.
  public static Builder builder() {
    return new Builder();
  }

  // Shorthand for builder().build(); each call yields a separate graph with its own cached network
  // objects, so two calls give two distinct ApiService instances.
  public static AppApplication_HiltComponents.SingletonC create() {
    return new Builder().build();
  }

  // Holds no state, since the singleton component takes no constructor inputs.
  public static final class Builder {
    private Builder() {
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Still rejects null with a NullPointerException even though the module is then discarded,
      // so callers passing null fail here and not later.
      Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Every call creates a new SingletonCImpl, whose constructor sets up the lazily created
     * network providers.
     */
    public AppApplication_HiltComponents.SingletonC build() {
      return new SingletonCImpl();
    }
  }

  // Builds one ActivityRetainedCImpl per request; savedStateHandleHolder must be set before
  // build(), otherwise build() throws.
  private static final class ActivityRetainedCBuilder implements AppApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Null until savedStateHandleHolder(...) is called; build() checks it.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder fails here with a NullPointerException rather than at build time.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public AppApplication_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException when the setter was never called, e.g. new
      // ActivityRetainedCBuilder(s).build() fails without constructing anything.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Captures the singleton and activity-retained components so the ActivityCImpl it builds can
  // reach both; the Activity must be set before build().
  private static final class ActivityCBuilder implements AppApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Rejects a null Activity immediately, so build() only sees an unset or non-null value.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AppApplication_HiltComponents.ActivityC build() {
      // Fails with IllegalStateException if activity(...) was never called on this builder.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Carries the three ancestor components down to the fragment component; one builder yields one
  // FragmentCImpl per build() call.
  private static final class FragmentCBuilder implements AppApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // A null Fragment is refused here, before build() runs its own presence check.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public AppApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // The Fragment argument is handed to the constructor but FragmentCImpl keeps only the
      // ancestor component references.
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builder for views inside a fragment; it needs all four ancestor components plus the View,
  // which must be set before build().
  private static final class ViewWithFragmentCBuilder implements AppApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AppApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // Passes every ancestor along so the new component can reach the same singleton, retained,
      // activity and fragment instances as its parent.
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Builder for views attached directly to an activity; unlike ViewWithFragmentCBuilder it takes
  // no fragment component.
  private static final class ViewCBuilder implements AppApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AppApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // Fails first with IllegalStateException if view(...) was not called, then builds a
      // ViewCImpl that shares the given ancestors.
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Needs both a SavedStateHandle and a ViewModelLifecycle; the two setters may be called in
  // either order, but build() requires both.
  private static final class ViewModelCBuilder implements AppApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null handles are rejected here with a NullPointerException.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public AppApplication_HiltComponents.ViewModelC build() {
      // Both requirements are checked in turn, so a builder missing both reports the
      // SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build() call yields a new ViewModelCImpl with its own set of ViewModel providers.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Service components hang directly off the singleton component, so this builder carries no
  // activity-level references.
  private static final class ServiceCBuilder implements AppApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public AppApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      // The Service must have been supplied; ServiceCImpl keeps only the singleton reference,
      // which it uses to fetch the shared ApiService.
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Holds the ancestor chain for a view inside a fragment; it declares no injection or factory
  // methods of its own.
  private static final class ViewWithFragmentCImpl extends AppApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Self-reference in the form used by the other component classes, so code inside can pass
     * viewWithFragmentCImpl as it passes the parent references.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Fragment-level component; its injection methods are no-ops, and it forwards ViewModel factory
  // requests to the owning activity component.
  private static final class FragmentCImpl extends AppApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Lets viewWithFragmentComponentBuilder hand this component to its child builder under the
     * same naming as the parent fields.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Empty body, so no fields of the fragment are set by this component; the same holds for the
     * other three fragment methods below.
     */
    @Override
    public void injectChatTagChildrenFragment(ChatTagChildrenFragment arg0) {
    }

    @Override
    public void injectChatTagFragment(ChatTagFragment arg0) {
    }

    @Override
    public void injectHomeFragment(HomeFragment arg0) {
    }

    @Override
    public void injectMineFragment(MineFragment arg0) {
    }

    /**
     * Delegates to the activity component, so fragments see the same ViewModel key set as their
     * host activity; each call still builds a new factory object there.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // New builder on every call, carrying this fragment component plus its three ancestors.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  // Component for views attached to an activity; every injection method in it leaves its popup
  // untouched.
  private static final class ViewCImpl extends AppApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self-reference in the same pattern as the other component classes.
     */
    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Empty body: no members of the popup are set here, and the same is true of every popup method
     * in this class.
     */
    @Override
    public void injectCancelUserPopup(CancelUserPopup arg0) {
    }

    @Override
    public void injectGuideFinishPopup(GuideFinishPopup arg0) {
    }

    @Override
    public void injectHolidayVipPopup(HolidayVipPopup arg0) {
    }

    @Override
    public void injectLoginOutPopup(LoginOutPopup arg0) {
    }

    @Override
    public void injectPayFailedPopup(PayFailedPopup arg0) {
    }

    @Override
    public void injectPaySuccessPopup(PaySuccessPopup arg0) {
    }

    @Override
    public void injectPermissionReminderPopup(PermissionReminderPopup arg0) {
    }

    @Override
    public void injectPopupCollectTag(PopupCollectTag arg0) {
    }

    @Override
    public void injectPopupLogin(PopupLogin arg0) {
    }

    @Override
    public void injectPopupNotifyClose(PopupNotifyClose arg0) {
    }

    @Override
    public void injectPopupOpenVip(PopupOpenVip arg0) {
    }

    @Override
    public void injectPopupSplash(PopupSplash arg0) {
    }

    @Override
    public void injectPopupSplash_2(PopupSplash_2 arg0) {
    }

    @Override
    public void injectPopupUpdate(PopupUpdate arg0) {
    }

    @Override
    public void injectRedemptionFinishGuideVipPopup(RedemptionFinishGuideVipPopup arg0) {
    }

    @Override
    public void injectRedemptionMainPopup(RedemptionMainPopup arg0) {
    }

    @Override
    public void injectRedemptionPopup(RedemptionPopup arg0) {
    }

    @Override
    public void injectSharePopup(SharePopup arg0) {
    }

    @Override
    public void injectStartGuideVipPopup(StartGuideVipPopup arg0) {
    }
  }

  // Activity-level component: it injects two activities, supplies the ViewModel key set and
  // factory, and creates the fragment and view builders.
  private static final class ActivityCImpl extends AppApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference passed to the fragment and view builders below.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Builds a new GuideRepository on each call and fills in its ApiService field from the
     * singleton provider; nothing is cached at this level.
     */
    private GuideRepository guideRepository() {
      return injectGuideRepository(GuideRepository_Factory.newInstance());
    }

    /**
     * Same pattern as guideRepository: one new SettingRepository per call, sharing the singleton
     * ApiService.
     */
    private SettingRepository settingRepository() {
      return injectSettingRepository(SettingRepository_Factory.newInstance());
    }

    /**
     * Empty body, like most activity methods here; only injectSettingManageActivity and
     * injectSplashActivity set any fields.
     */
    @Override
    public void injectAboutUsActivity(AboutUsActivity arg0) {
    }

    @Override
    public void injectBindPhoneActivity(BindPhoneActivity arg0) {
    }

    @Override
    public void injectChatPopularityActivity(ChatPopularityActivity arg0) {
    }

    @Override
    public void injectCommonPayActivity(CommonPayActivity arg0) {
    }

    @Override
    public void injectComplaintsAndReportingActivityActivity(
        ComplaintsAndReportingActivityActivity arg0) {
    }

    @Override
    public void injectCreatKeyBoradActivity(CreatKeyBoradActivity arg0) {
    }

    @Override
    public void injectEditUserNameActivity(EditUserNameActivity arg0) {
    }

    @Override
    public void injectExclusiveLabelActivity(ExclusiveLabelActivity arg0) {
    }

    @Override
    public void injectExclusiveLabelCreateActivity(ExclusiveLabelCreateActivity arg0) {
    }

    @Override
    public void injectExclusiveLabelCustomActivity(ExclusiveLabelCustomActivity arg0) {
    }

    @Override
    public void injectExclusiveLabelDetailActivity(ExclusiveLabelDetailActivity arg0) {
    }

    @Override
    public void injectExclusiveLabelGenerateActivity(ExclusiveLabelGenerateActivity arg0) {
    }

    @Override
    public void injectExclusiveLabelNameActivity(ExclusiveLabelNameActivity arg0) {
    }

    @Override
    public void injectExclusiveLabelRelationshipActivity(ExclusiveLabelRelationshipActivity arg0) {
    }

    @Override
    public void injectExclusiveLabelTraitsActivity(ExclusiveLabelTraitsActivity arg0) {
    }

    @Override
    public void injectExclusiveManagementActivity(ExclusiveManagementActivity arg0) {
    }

    @Override
    public void injectFinishKeyboradGuideVipActivity(FinishKeyboradGuideVipActivity arg0) {
    }

    @Override
    public void injectGuideKeyBoardActivity(GuideKeyBoardActivity arg0) {
    }

    @Override
    public void injectGuideKeyboardTypeActivity(GuideKeyboardTypeActivity arg0) {
    }

    @Override
    public void injectGuideLastActivity(GuideLastActivity arg0) {
    }

    @Override
    public void injectGuideSelectTagActivity(GuideSelectTagActivity arg0) {
    }

    @Override
    public void injectGuideUserBirthActivity(GuideUserBirthActivity arg0) {
    }

    @Override
    public void injectGuideUserSexActivity(GuideUserSexActivity arg0) {
    }

    @Override
    public void injectInitializationVipActivity(InitializationVipActivity arg0) {
    }

    @Override
    public void injectKeyBoardBaseSettingActivity(KeyBoardBaseSettingActivity arg0) {
    }

    @Override
    public void injectKeyBoardExperienceActivity(KeyBoardExperienceActivity arg0) {
    }

    @Override
    public void injectKeyBoardTransparentActivity(KeyBoardTransparentActivity arg0) {
    }

    @Override
    public void injectLoginActivity(LoginActivity arg0) {
    }

    @Override
    public void injectLoveClassActivity(LoveClassActivity arg0) {
    }

    @Override
    public void injectLoveClassDetailActivity(LoveClassDetailActivity arg0) {
    }

    @Override
    public void injectMainActivity(MainActivity arg0) {
    }

    @Override
    public void injectMyVoiceActivity(MyVoiceActivity arg0) {
    }

    @Override
    public void injectNewVipActivity(NewVipActivity arg0) {
    }

    @Override
    public void injectPushPayActivity(PushPayActivity arg0) {
    }

    @Override
    public void injectRefundApplyActivity(RefundApplyActivity arg0) {
    }

    @Override
    public void injectRenewalManagementActivity(RenewalManagementActivity arg0) {
    }

    @Override
    public void injectSetSkinActivity(SetSkinActivity arg0) {
    }

    /**
     * Delegates to the private helper, whose returned instance is ignored because the argument is
     * updated in place.
     */
    @Override
    public void injectSettingManageActivity(SettingManageActivity arg0) {
      injectSettingManageActivity2(arg0);
    }

    @Override
    public void injectSplashActivity(SplashActivity arg0) {
      // Delegates to injectSplashActivity2, which sets the activity's repository field to a newly
      // built GuideRepository.
      injectSplashActivity2(arg0);
    }

    @Override
    public void injectSystemMessageActivity(SystemMessageActivity arg0) {
    }

    @Override
    public void injectTagCollectActivity(TagCollectActivity arg0) {
    }

    @Override
    public void injectTagManagerActivity(TagManagerActivity arg0) {
    }

    @Override
    public void injectTagRankingListActivity(TagRankingListActivity arg0) {
    }

    @Override
    public void injectUserCancelActivity(UserCancelActivity arg0) {
    }

    @Override
    public void injectValentineDayVipActivity(ValentineDayVipActivity arg0) {
    }

    @Override
    public void injectVipPowerActivity(VipPowerActivity arg0) {
    }

    @Override
    public void injectVoiceTransformActivity(VoiceTransformActivity arg0) {
    }

    @Override
    public void injectWebH5Activity(WebH5Activity arg0) {
    }

    @Override
    public void injectWebViewActivity(WebViewActivity arg0) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Combines the ViewModel key set with a new ViewModelCBuilder; the factory uses that builder
      // to create a ViewModelCImpl whenever a ViewModel is requested, and each call here creates a
      // new factory.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Maps 19 ViewModel class names to the flag each KeyModule provides; the names are strings
      // so that LazyClassKeyMap can answer a Class lookup by its name without loading every class
      // up front.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(19).put(LazyClassKeyProvider.com_valrorel_mxy_ui_activity_chatpopularity_ChatPopularityViewModel, ChatPopularityViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valrorel_mxy_ui_fragment_chattag_ChatTagViewModel, ChatTagViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_drasalio_android_base_mvvm_vm_EmptyViewModel, EmptyViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valrorel_mxy_ui_activity_exclusivelabel_ExclusiveLabelViewModel, ExclusiveLabelViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valrorel_mxy_ui_activity_guide_GuideViewModel, GuideViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valrorel_mxy_ui_fragment_home_HomeViewModel, HomeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valrorel_mxy_ui_activity_keyboard_KeyBoardModel, KeyBoardModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valrorel_mxy_ui_activity_login_LoginModel, LoginModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valrorel_mxy_ui_activity_loveclass_LoveClassModel, LoveClassModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valrorel_mxy_ui_activity_main_MainViewModel, MainViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valrorel_mxy_ui_fragment_mine_MineViewModel, MineViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valrorel_mxy_ui_activity_voice_viewmodel_MyVoiceViewModel, MyVoiceViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valrorel_mxy_ui_activity_vip_refund_RefundApplyViewModel, RefundApplyViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valrorel_mxy_ui_activity_setting_SettingModel, SettingModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valrorel_mxy_ui_activity_message_SystemMessageViewModel, SystemMessageViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valrorel_mxy_ui_activity_tagmanager_TagManagerViewModel, TagManagerViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valrorel_mxy_ui_activity_vip_VipViewModel, VipViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valrorel_mxy_ui_activity_voice_viewmodel_VoiceTransformViewModel, VoiceTransformViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valrorel_mxy_ui_activity_webview_WebH5ViewModel, WebH5ViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // New builder per call, sharing this activity's singleton and retained components; the
      // resulting ViewModelC does not reference the activity component.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Hands this activity component to the fragment builder so fragments can reach it for
      // ViewModel factories.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Views attached directly to the activity get a builder with the activity and its two
      // ancestors.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Sets the repository's ApiService field to the singleton instance; the first call triggers
     * creation of the whole network chain, later calls reuse the cached ApiService.
     */
    private GuideRepository injectGuideRepository(GuideRepository instance) {
      GuideRepository_MembersInjector.injectApiService(instance, singletonCImpl.provideApiServiceProvider.get());
      return instance;
    }

    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      // Builds a fresh GuideRepository per injected activity, so two SplashActivity instances
      // never share a repository object, only its ApiService.
      SplashActivity_MembersInjector.injectRepository(instance, guideRepository());
      return instance;
    }

    private SettingRepository injectSettingRepository(SettingRepository instance) {
      // Same member injection as for GuideRepository: only the ApiService field is set.
      SettingRepository_MembersInjector.injectApiService(instance, singletonCImpl.provideApiServiceProvider.get());
      return instance;
    }

    private SettingManageActivity injectSettingManageActivity2(SettingManageActivity instance) {
      // Sets the activity's repository field to a new SettingRepository on each injection.
      SettingManageActivity_MembersInjector.injectRepository(instance, settingRepository());
      return instance;
    }

    /**
     * Keeps ViewModel class names as strings so LazyClassKeyMap can match a Class key by its name
     * instead of holding Class objects.
     */
    private static final class LazyClassKeyProvider {
      /**
       * Lookups compare against Class.getName(), so each string must equal the fully qualified
       * name exactly; a mismatch makes that ViewModel unreachable through the map.
       */
      static String com_drasalio_android_base_mvvm_vm_EmptyViewModel = "com.drasalio.android.base.mvvm.vm.EmptyViewModel";

      static String com_valrorel_mxy_ui_activity_setting_SettingModel = "com.valrorel.mxy.ui.activity.setting.SettingModel";

      static String com_valrorel_mxy_ui_activity_vip_refund_RefundApplyViewModel = "com.valrorel.mxy.ui.activity.vip.refund.RefundApplyViewModel";

      static String com_valrorel_mxy_ui_activity_tagmanager_TagManagerViewModel = "com.valrorel.mxy.ui.activity.tagmanager.TagManagerViewModel";

      static String com_valrorel_mxy_ui_activity_exclusivelabel_ExclusiveLabelViewModel = "com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelViewModel";

      static String com_valrorel_mxy_ui_activity_keyboard_KeyBoardModel = "com.valrorel.mxy.ui.activity.keyboard.KeyBoardModel";

      static String com_valrorel_mxy_ui_activity_guide_GuideViewModel = "com.valrorel.mxy.ui.activity.guide.GuideViewModel";

      static String com_valrorel_mxy_ui_activity_message_SystemMessageViewModel = "com.valrorel.mxy.ui.activity.message.SystemMessageViewModel";

      static String com_valrorel_mxy_ui_activity_webview_WebH5ViewModel = "com.valrorel.mxy.ui.activity.webview.WebH5ViewModel";

      static String com_valrorel_mxy_ui_fragment_mine_MineViewModel = "com.valrorel.mxy.ui.fragment.mine.MineViewModel";

      static String com_valrorel_mxy_ui_activity_vip_VipViewModel = "com.valrorel.mxy.ui.activity.vip.VipViewModel";

      static String com_valrorel_mxy_ui_activity_chatpopularity_ChatPopularityViewModel = "com.valrorel.mxy.ui.activity.chatpopularity.ChatPopularityViewModel";

      static String com_valrorel_mxy_ui_fragment_home_HomeViewModel = "com.valrorel.mxy.ui.fragment.home.HomeViewModel";

      static String com_valrorel_mxy_ui_activity_main_MainViewModel = "com.valrorel.mxy.ui.activity.main.MainViewModel";

      static String com_valrorel_mxy_ui_activity_voice_viewmodel_VoiceTransformViewModel = "com.valrorel.mxy.ui.activity.voice.viewmodel.VoiceTransformViewModel";

      static String com_valrorel_mxy_ui_activity_loveclass_LoveClassModel = "com.valrorel.mxy.ui.activity.loveclass.LoveClassModel";

      static String com_valrorel_mxy_ui_activity_voice_viewmodel_MyVoiceViewModel = "com.valrorel.mxy.ui.activity.voice.viewmodel.MyVoiceViewModel";

      static String com_valrorel_mxy_ui_activity_login_LoginModel = "com.valrorel.mxy.ui.activity.login.LoginModel";

      static String com_valrorel_mxy_ui_fragment_chattag_ChatTagViewModel = "com.valrorel.mxy.ui.fragment.chattag.ChatTagViewModel";

      EmptyViewModel emptyViewModel;

      SettingModel settingModel;

      RefundApplyViewModel refundApplyViewModel;

      TagManagerViewModel tagManagerViewModel;

      ExclusiveLabelViewModel exclusiveLabelViewModel;

      KeyBoardModel keyBoardModel;

      GuideViewModel guideViewModel;

      SystemMessageViewModel systemMessageViewModel;

      WebH5ViewModel webH5ViewModel;

      MineViewModel mineViewModel;

      VipViewModel vipViewModel;

      ChatPopularityViewModel chatPopularityViewModel;

      HomeViewModel homeViewModel;

      MainViewModel mainViewModel;

      VoiceTransformViewModel voiceTransformViewModel;

      LoveClassModel loveClassModel;

      MyVoiceViewModel myVoiceViewModel;

      LoginModel loginModel;

      ChatTagViewModel chatTagViewModel;
    }
  }

  // Root component: it owns the five cached network providers, exposes the ApiService, and creates
  // the activity-retained and service builders.
  private static final class SingletonCImpl extends AppApplication_HiltComponents.SingletonC {
    /**
     * Self-reference handed to each SwitchingProvider and child builder so they can read the
     * provider fields below.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Wrapped with DoubleCheck in initialize, so the token provider is created at most once for
     * this component.
     */
    private Provider<MxyInterceptor.TokenProvider> provideTokenProvider;

    /**
     * Cached interceptor built from the cached token provider; it becomes the only element of
     * setOfInterceptor.
     */
    private Provider<Interceptor> provideMxyInterceptorProvider;

    /**
     * Cached HTTP client; it is created the first time Retrofit is needed.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    /**
     * Cached Retrofit instance built on the cached OkHttpClient.
     */
    private Provider<Retrofit> provideMainRetrofitProvider;

    /**
     * Cached ApiService shared by every repository that any component in this graph builds.
     */
    private Provider<ApiService> provideApiServiceProvider;

    /**
     * initialize must complete before any provider is read, because the SwitchingProvider cases
     * read these fields.
     */
    private SingletonCImpl() {

      initialize();

    }

    /**
     * One-element set holding the cached interceptor; it is only read from the OkHttpClient case,
     * which DoubleCheck runs at most once.
     */
    private Set<Interceptor> setOfInterceptor() {
      return ImmutableSet.<Interceptor>of(provideMxyInterceptorProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Assignment order does not matter, because no get() runs until after all five fields are
      // set; each id must match the case in SwitchingProvider.get that builds its type.
      this.provideTokenProvider = DoubleCheck.provider(new SwitchingProvider<MxyInterceptor.TokenProvider>(singletonCImpl, 4));
      this.provideMxyInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<Interceptor>(singletonCImpl, 3));
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 2));
      this.provideMainRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 1));
      // Example of the lazy chain: the first apiService() call runs case 0, which asks for case 1,
      // which asks for case 2, then 3, then 4, creating five objects once; the second call returns
      // the cached ApiService directly.
      this.provideApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ApiService>(singletonCImpl, 0));
    }

    /**
     * Empty body, so the application object has no fields set by this component.
     */
    @Override
    public void injectAppApplication(AppApplication arg0) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set means no value is bound for this option, so the consumer uses its default
      // behaviour.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a new builder; the retained component it builds shares this singleton
      // component.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Services get a builder that references only the singleton component.
      return new ServiceCBuilder(singletonCImpl);
    }

    @Override
    public ApiService apiService() {
      // Entry point for code outside the graph; it returns the same cached ApiService that
      // repositories receive.
      return provideApiServiceProvider.get();
    }

    /**
     * One class serves every singleton binding, selecting which object to build by the integer id
     * given at construction.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The ids form a dependency chain: 0 needs 1, 1 needs 2, 2 needs 3 through
        // setOfInterceptor, 3 needs 4, and 4 needs nothing.
        switch (id) {
          case 0: // com.valrorel.mxy.di.ApiService 
          return (T) DINetServiceModule_ProvideApiServiceFactory.provideApiService(singletonCImpl.provideMainRetrofitProvider.get());

          case 1: // retrofit2.Retrofit 
          return (T) DINetworkModule_ProvideMainRetrofitFactory.provideMainRetrofit(singletonCImpl.provideOkHttpClientProvider.get());

          case 2: // okhttp3.OkHttpClient 
          // Reads the interceptor set at call time, so the interceptor and token provider are
          // created before the client if they did not exist yet.
          return (T) DINetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.setOfInterceptor());

          case 3: // okhttp3.Interceptor 
          return (T) DINetServiceModule_ProvideMxyInterceptorFactory.provideMxyInterceptor(singletonCImpl.provideTokenProvider.get());

          case 4: // com.valrorel.mxy.di.interceptor.MxyInterceptor.TokenProvider 
          // Leaf of the chain: no other binding is needed to create the token provider.
          return (T) DINetServiceModule_ProvideTokenProviderFactory.provideTokenProvider();

          // An id outside 0 to 4 can only come from a mismatch with initialize; it fails loudly
          // with the offending id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Per-request ViewModel component: it builds one ViewModel of a requested type, each with a new
  // repository wired to the singleton ApiService.
  private static final class ViewModelCImpl extends AppApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * These providers are not wrapped in DoubleCheck, so every get() creates a new ViewModel and a
     * new repository.
     */
    private Provider<EmptyViewModel> emptyViewModelProvider;

    private Provider<SettingModel> settingModelProvider;

    private Provider<RefundApplyViewModel> refundApplyViewModelProvider;

    private Provider<TagManagerViewModel> tagManagerViewModelProvider;

    private Provider<ExclusiveLabelViewModel> exclusiveLabelViewModelProvider;

    private Provider<KeyBoardModel> keyBoardModelProvider;

    private Provider<GuideViewModel> guideViewModelProvider;

    private Provider<SystemMessageViewModel> systemMessageViewModelProvider;

    private Provider<WebH5ViewModel> webH5ViewModelProvider;

    private Provider<MineViewModel> mineViewModelProvider;

    private Provider<VipViewModel> vipViewModelProvider;

    private Provider<ChatPopularityViewModel> chatPopularityViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<VoiceTransformViewModel> voiceTransformViewModelProvider;

    private Provider<LoveClassModel> loveClassModelProvider;

    private Provider<MyVoiceViewModel> myVoiceViewModelProvider;

    private Provider<LoginModel> loginModelProvider;

    private Provider<ChatTagViewModel> chatTagViewModelProvider;

    /**
     * The SavedStateHandle and ViewModelLifecycle are passed only to initialize; this class keeps
     * no field for either.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Must run in the constructor so getHiltViewModelMap never sees a null provider.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Same repository creation as in ActivityCImpl, but here it feeds GuideViewModel; each call
     * makes a distinct instance.
     */
    private GuideRepository guideRepository() {
      return injectGuideRepository(GuideRepository_Factory.newInstance());
    }

    private SettingRepository settingRepository() {
      return injectSettingRepository(SettingRepository_Factory.newInstance());
    }

    /**
     * Builds a new RefundApplyRepository and sets its ApiService; the remaining repository methods
     * below follow this pattern.
     */
    private RefundApplyRepository refundApplyRepository() {
      return injectRefundApplyRepository(RefundApplyRepository_Factory.newInstance());
    }

    private TagManagerRepository tagManagerRepository() {
      return injectTagManagerRepository(TagManagerRepository_Factory.newInstance());
    }

    private ExclusiveLabelRepository exclusiveLabelRepository() {
      return injectExclusiveLabelRepository(ExclusiveLabelRepository_Factory.newInstance());
    }

    private KeyBoardRepository keyBoardRepository() {
      return injectKeyBoardRepository(KeyBoardRepository_Factory.newInstance());
    }

    private SystemMessageRepository systemMessageRepository() {
      return injectSystemMessageRepository(SystemMessageRepository_Factory.newInstance());
    }

    private WebH5Repository webH5Repository() {
      return injectWebH5Repository(WebH5Repository_Factory.newInstance());
    }

    private VipRepository vipRepository() {
      return injectVipRepository(VipRepository_Factory.newInstance());
    }

    private ChatPopularityRepository chatPopularityRepository() {
      return injectChatPopularityRepository(ChatPopularityRepository_Factory.newInstance());
    }

    private HomeRepository homeRepository() {
      return injectHomeRepository(HomeRepository_Factory.newInstance());
    }

    private MainRepository mainRepository() {
      return injectMainRepository(MainRepository_Factory.newInstance());
    }

    private VoiceTransformRepository voiceTransformRepository() {
      return injectVoiceTransformRepository(VoiceTransformRepository_Factory.newInstance());
    }

    private LoveClassRepository loveClassRepository() {
      return injectLoveClassRepository(LoveClassRepository_Factory.newInstance());
    }

    private MyVoiceRepository myVoiceRepository() {
      return injectMyVoiceRepository(MyVoiceRepository_Factory.newInstance());
    }

    private LoginRepository loginRepository() {
      return injectLoginRepository(LoginRepository_Factory.newInstance());
    }

    private ChatTagRepository chatTagRepository() {
      return injectChatTagRepository(ChatTagRepository_Factory.newInstance());
    }

    /**
     * Sets only the ApiService field; the same singleton instance goes into every repository built
     * by this component.
     */
    private GuideRepository injectGuideRepository(GuideRepository instance) {
      GuideRepository_MembersInjector.injectApiService(instance, singletonCImpl.provideApiServiceProvider.get());
      return instance;
    }

    private SettingRepository injectSettingRepository(SettingRepository instance) {
      SettingRepository_MembersInjector.injectApiService(instance, singletonCImpl.provideApiServiceProvider.get());
      return instance;
    }

    private RefundApplyRepository injectRefundApplyRepository(RefundApplyRepository instance) {
      RefundApplyRepository_MembersInjector.injectApiService(instance, singletonCImpl.provideApiServiceProvider.get());
      return instance;
    }

    private TagManagerRepository injectTagManagerRepository(TagManagerRepository instance) {
      TagManagerRepository_MembersInjector.injectApiService(instance, singletonCImpl.provideApiServiceProvider.get());
      return instance;
    }

    private ExclusiveLabelRepository injectExclusiveLabelRepository(ExclusiveLabelRepository instance) {
      ExclusiveLabelRepository_MembersInjector.injectApiService(instance, singletonCImpl.provideApiServiceProvider.get());
      return instance;
    }

    private KeyBoardRepository injectKeyBoardRepository(KeyBoardRepository instance) {
      KeyBoardRepository_MembersInjector.injectApiService(instance, singletonCImpl.provideApiServiceProvider.get());
      return instance;
    }

    private SystemMessageRepository injectSystemMessageRepository(SystemMessageRepository instance) {
      SystemMessageRepository_MembersInjector.injectApiService(instance, singletonCImpl.provideApiServiceProvider.get());
      return instance;
    }

    private WebH5Repository injectWebH5Repository(WebH5Repository instance) {
      WebH5Repository_MembersInjector.injectApiService(instance, singletonCImpl.provideApiServiceProvider.get());
      return instance;
    }

    private VipRepository injectVipRepository(VipRepository instance) {
      VipRepository_MembersInjector.injectApiService(instance, singletonCImpl.provideApiServiceProvider.get());
      return instance;
    }

    /**
     * Same member injection as the other repositories; ServiceCImpl has its own copy of this
     * method for the keyboard service.
     */
    private ChatPopularityRepository injectChatPopularityRepository(
        ChatPopularityRepository instance) {
      ChatPopularityRepository_MembersInjector.injectApiService(instance, singletonCImpl.provideApiServiceProvider.get());
      return instance;
    }

    private HomeRepository injectHomeRepository(HomeRepository instance) {
      HomeRepository_MembersInjector.injectApiService(instance, singletonCImpl.provideApiServiceProvider.get());
      return instance;
    }

    private MainRepository injectMainRepository(MainRepository instance) {
      MainRepository_MembersInjector.injectApiService(instance, singletonCImpl.provideApiServiceProvider.get());
      return instance;
    }

    private VoiceTransformRepository injectVoiceTransformRepository(
        VoiceTransformRepository instance) {
      VoiceTransformRepository_MembersInjector.injectApiService(instance, singletonCImpl.provideApiServiceProvider.get());
      return instance;
    }

    private LoveClassRepository injectLoveClassRepository(LoveClassRepository instance) {
      LoveClassRepository_MembersInjector.injectApiService(instance, singletonCImpl.provideApiServiceProvider.get());
      return instance;
    }

    private MyVoiceRepository injectMyVoiceRepository(MyVoiceRepository instance) {
      MyVoiceRepository_MembersInjector.injectApiService(instance, singletonCImpl.provideApiServiceProvider.get());
      return instance;
    }

    private LoginRepository injectLoginRepository(LoginRepository instance) {
      LoginRepository_MembersInjector.injectApiService(instance, singletonCImpl.provideApiServiceProvider.get());
      return instance;
    }

    private ChatTagRepository injectChatTagRepository(ChatTagRepository instance) {
      ChatTagRepository_MembersInjector.injectApiService(instance, singletonCImpl.provideApiServiceProvider.get());
      return instance;
    }

    /**
     * Neither parameter is passed into any ViewModel built by the switch below.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // The id given to each provider must match its case in SwitchingProvider.get; for example,
      // id 12 is handled by the case that builds a HomeViewModel.
      this.emptyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.settingModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.refundApplyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.tagManagerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.exclusiveLabelViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.keyBoardModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.guideViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.systemMessageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.webH5ViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.mineViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.vipViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.chatPopularityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.voiceTransformViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.loveClassModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.myVoiceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.loginModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      // Nineteen providers, ids 0 to 18, one per ViewModel named in the key map.
      this.chatTagViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Maps each ViewModel class name to its provider; for HomeViewModel the lookup reaches
      // homeViewModelProvider, id 12, so two requests yield two HomeViewModels and two
      // HomeRepositories but one shared ApiService.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(19).put(LazyClassKeyProvider.com_valrorel_mxy_ui_activity_chatpopularity_ChatPopularityViewModel, ((Provider) chatPopularityViewModelProvider)).put(LazyClassKeyProvider.com_valrorel_mxy_ui_fragment_chattag_ChatTagViewModel, ((Provider) chatTagViewModelProvider)).put(LazyClassKeyProvider.com_drasalio_android_base_mvvm_vm_EmptyViewModel, ((Provider) emptyViewModelProvider)).put(LazyClassKeyProvider.com_valrorel_mxy_ui_activity_exclusivelabel_ExclusiveLabelViewModel, ((Provider) exclusiveLabelViewModelProvider)).put(LazyClassKeyProvider.com_valrorel_mxy_ui_activity_guide_GuideViewModel, ((Provider) guideViewModelProvider)).put(LazyClassKeyProvider.com_valrorel_mxy_ui_fragment_home_HomeViewModel, ((Provider) homeViewModelProvider)).put(LazyClassKeyProvider.com_valrorel_mxy_ui_activity_keyboard_KeyBoardModel, ((Provider) keyBoardModelProvider)).put(LazyClassKeyProvider.com_valrorel_mxy_ui_activity_login_LoginModel, ((Provider) loginModelProvider)).put(LazyClassKeyProvider.com_valrorel_mxy_ui_activity_loveclass_LoveClassModel, ((Provider) loveClassModelProvider)).put(LazyClassKeyProvider.com_valrorel_mxy_ui_activity_main_MainViewModel, ((Provider) mainViewModelProvider)).put(LazyClassKeyProvider.com_valrorel_mxy_ui_fragment_mine_MineViewModel, ((Provider) mineViewModelProvider)).put(LazyClassKeyProvider.com_valrorel_mxy_ui_activity_voice_viewmodel_MyVoiceViewModel, ((Provider) myVoiceViewModelProvider)).put(LazyClassKeyProvider.com_valrorel_mxy_ui_activity_vip_refund_RefundApplyViewModel, ((Provider) refundApplyViewModelProvider)).put(LazyClassKeyProvider.com_valrorel_mxy_ui_activity_setting_SettingModel, ((Provider) settingModelProvider)).put(LazyClassKeyProvider.com_valrorel_mxy_ui_activity_message_SystemMessageViewModel, ((Provider) systemMessageViewModelProvider)).put(LazyClassKeyProvider.com_valrorel_mxy_ui_activity_tagmanager_TagManagerViewModel, ((Provider) tagManagerViewModelProvider)).put(LazyClassKeyProvider.com_valrorel_mxy_ui_activity_vip_VipViewModel, ((Provider) vipViewModelProvider)).put(LazyClassKeyProvider.com_valrorel_mxy_ui_activity_voice_viewmodel_VoiceTransformViewModel, ((Provider) voiceTransformViewModelProvider)).put(LazyClassKeyProvider.com_valrorel_mxy_ui_activity_webview_WebH5ViewModel, ((Provider) webH5ViewModelProvider)).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Empty because none of the ViewModels here is built with assisted arguments.
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * Separate copy of the name table scoped to this component; its names must match those in
     * ActivityCImpl so that the key set and the provider map agree.
     */
    private static final class LazyClassKeyProvider {
      /**
       * As in the activity copy, each string must equal the class's fully qualified name, or the
       * map lookup by Class misses.
       */
      static String com_drasalio_android_base_mvvm_vm_EmptyViewModel = "com.drasalio.android.base.mvvm.vm.EmptyViewModel";

      static String com_valrorel_mxy_ui_activity_setting_SettingModel = "com.valrorel.mxy.ui.activity.setting.SettingModel";

      static String com_valrorel_mxy_ui_activity_vip_refund_RefundApplyViewModel = "com.valrorel.mxy.ui.activity.vip.refund.RefundApplyViewModel";

      static String com_valrorel_mxy_ui_activity_tagmanager_TagManagerViewModel = "com.valrorel.mxy.ui.activity.tagmanager.TagManagerViewModel";

      static String com_valrorel_mxy_ui_activity_exclusivelabel_ExclusiveLabelViewModel = "com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelViewModel";

      static String com_valrorel_mxy_ui_activity_keyboard_KeyBoardModel = "com.valrorel.mxy.ui.activity.keyboard.KeyBoardModel";

      static String com_valrorel_mxy_ui_activity_guide_GuideViewModel = "com.valrorel.mxy.ui.activity.guide.GuideViewModel";

      static String com_valrorel_mxy_ui_activity_message_SystemMessageViewModel = "com.valrorel.mxy.ui.activity.message.SystemMessageViewModel";

      static String com_valrorel_mxy_ui_activity_webview_WebH5ViewModel = "com.valrorel.mxy.ui.activity.webview.WebH5ViewModel";

      static String com_valrorel_mxy_ui_fragment_mine_MineViewModel = "com.valrorel.mxy.ui.fragment.mine.MineViewModel";

      static String com_valrorel_mxy_ui_activity_vip_VipViewModel = "com.valrorel.mxy.ui.activity.vip.VipViewModel";

      static String com_valrorel_mxy_ui_activity_chatpopularity_ChatPopularityViewModel = "com.valrorel.mxy.ui.activity.chatpopularity.ChatPopularityViewModel";

      static String com_valrorel_mxy_ui_fragment_home_HomeViewModel = "com.valrorel.mxy.ui.fragment.home.HomeViewModel";

      static String com_valrorel_mxy_ui_activity_main_MainViewModel = "com.valrorel.mxy.ui.activity.main.MainViewModel";

      static String com_valrorel_mxy_ui_activity_voice_viewmodel_VoiceTransformViewModel = "com.valrorel.mxy.ui.activity.voice.viewmodel.VoiceTransformViewModel";

      static String com_valrorel_mxy_ui_activity_loveclass_LoveClassModel = "com.valrorel.mxy.ui.activity.loveclass.LoveClassModel";

      static String com_valrorel_mxy_ui_activity_voice_viewmodel_MyVoiceViewModel = "com.valrorel.mxy.ui.activity.voice.viewmodel.MyVoiceViewModel";

      static String com_valrorel_mxy_ui_activity_login_LoginModel = "com.valrorel.mxy.ui.activity.login.LoginModel";

      static String com_valrorel_mxy_ui_fragment_chattag_ChatTagViewModel = "com.valrorel.mxy.ui.fragment.chattag.ChatTagViewModel";

      EmptyViewModel emptyViewModel;

      SettingModel settingModel;

      RefundApplyViewModel refundApplyViewModel;

      TagManagerViewModel tagManagerViewModel;

      ExclusiveLabelViewModel exclusiveLabelViewModel;

      KeyBoardModel keyBoardModel;

      GuideViewModel guideViewModel;

      SystemMessageViewModel systemMessageViewModel;

      WebH5ViewModel webH5ViewModel;

      MineViewModel mineViewModel;

      VipViewModel vipViewModel;

      ChatPopularityViewModel chatPopularityViewModel;

      HomeViewModel homeViewModel;

      MainViewModel mainViewModel;

      VoiceTransformViewModel voiceTransformViewModel;

      LoveClassModel loveClassModel;

      MyVoiceViewModel myVoiceViewModel;

      LoginModel loginModel;

      ChatTagViewModel chatTagViewModel;
    }

    /**
     * Builds ViewModels by id with no caching, so each get() runs its case afresh.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case except 0 and 9 asks viewModelCImpl for a new repository, which in turn reads
        // the cached singleton ApiService.
        switch (id) {
          case 0: // com.drasalio.android.base.mvvm.vm.EmptyViewModel 
          // EmptyViewModel takes no dependencies.
          return (T) new EmptyViewModel();

          case 1: // com.valrorel.mxy.ui.activity.setting.SettingModel 
          return (T) new SettingModel(viewModelCImpl.settingRepository());

          case 2: // com.valrorel.mxy.ui.activity.vip.refund.RefundApplyViewModel 
          return (T) new RefundApplyViewModel(viewModelCImpl.refundApplyRepository());

          case 3: // com.valrorel.mxy.ui.activity.tagmanager.TagManagerViewModel 
          return (T) new TagManagerViewModel(viewModelCImpl.tagManagerRepository());

          case 4: // com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelViewModel 
          return (T) new ExclusiveLabelViewModel(viewModelCImpl.exclusiveLabelRepository());

          case 5: // com.valrorel.mxy.ui.activity.keyboard.KeyBoardModel 
          return (T) new KeyBoardModel(viewModelCImpl.keyBoardRepository());

          case 6: // com.valrorel.mxy.ui.activity.guide.GuideViewModel 
          return (T) new GuideViewModel(viewModelCImpl.guideRepository());

          case 7: // com.valrorel.mxy.ui.activity.message.SystemMessageViewModel 
          return (T) new SystemMessageViewModel(viewModelCImpl.systemMessageRepository());

          case 8: // com.valrorel.mxy.ui.activity.webview.WebH5ViewModel 
          return (T) new WebH5ViewModel(viewModelCImpl.webH5Repository());

          case 9: // com.valrorel.mxy.ui.fragment.mine.MineViewModel 
          // MineRepository is created with its constructor here, not through a factory and members
          // injector, so this component sets no ApiService on it.
          return (T) new MineViewModel(new MineRepository());

          case 10: // com.valrorel.mxy.ui.activity.vip.VipViewModel 
          return (T) new VipViewModel(viewModelCImpl.vipRepository());

          case 11: // com.valrorel.mxy.ui.activity.chatpopularity.ChatPopularityViewModel 
          return (T) new ChatPopularityViewModel(viewModelCImpl.chatPopularityRepository());

          case 12: // com.valrorel.mxy.ui.fragment.home.HomeViewModel 
          return (T) new HomeViewModel(viewModelCImpl.homeRepository());

          case 13: // com.valrorel.mxy.ui.activity.main.MainViewModel 
          return (T) new MainViewModel(viewModelCImpl.mainRepository());

          case 14: // com.valrorel.mxy.ui.activity.voice.viewmodel.VoiceTransformViewModel 
          return (T) new VoiceTransformViewModel(viewModelCImpl.voiceTransformRepository());

          case 15: // com.valrorel.mxy.ui.activity.loveclass.LoveClassModel 
          return (T) new LoveClassModel(viewModelCImpl.loveClassRepository());

          case 16: // com.valrorel.mxy.ui.activity.voice.viewmodel.MyVoiceViewModel 
          return (T) new MyVoiceViewModel(viewModelCImpl.myVoiceRepository());

          case 17: // com.valrorel.mxy.ui.activity.login.LoginModel 
          return (T) new LoginModel(viewModelCImpl.loginRepository());

          case 18: // com.valrorel.mxy.ui.fragment.chattag.ChatTagViewModel 
          return (T) new ChatTagViewModel(viewModelCImpl.chatTagRepository());

          // Reached only if an id outside 0 to 18 was assigned in initialize; it reports the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Component that lives across configuration changes of an activity; it caches its lifecycle
  // object and creates activity component builders.
  private static final class ActivityRetainedCImpl extends AppApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Self-reference passed to the activity builder and to this class's SwitchingProvider.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped in DoubleCheck, so every getActivityRetainedLifecycle() call on this component
     * returns the same lifecycle object.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // Sets up the lifecycle provider before anything can call getActivityRetainedLifecycle().
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // Caches per ActivityRetainedCImpl, so two retained components get two distinct lifecycle
      // objects.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity builder shares this retained component, so all activity components built
      // from it see the same cached lifecycle.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // First call creates the lifecycle through the module method; later calls return the cached
      // one.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Single-binding switch for this component; only id 0 is defined.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Delegates to Hilt's lifecycle module; the result is cached by the DoubleCheck wrapper
          // set in initialize.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 is rejected, since initialize assigns only 0.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service-level component; it injects the keyboard service with two new repositories that share
  // the singleton ApiService.
  private static final class ServiceCImpl extends AppApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Self-reference kept in the same form as in the other component classes.
     */
    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    /**
     * Fully qualified because com.valrorel.mxy.input.KeyBoardRepository shares its simple name with
     * the imported com.valrorel.mxy.ui.activity.keyboard.KeyBoardRepository that KeyBoardModel uses.
     * They are separate types with separate factories and injectors.
     */
    private com.valrorel.mxy.input.KeyBoardRepository keyBoardRepository() {
      return injectKeyBoardRepository(com.valrorel.mxy.input.KeyBoardRepository_Factory.newInstance());
    }

    /**
     * New ChatPopularityRepository per call, distinct from any instance a ViewModel holds, though
     * both share one ApiService.
     */
    private ChatPopularityRepository chatPopularityRepository() {
      return injectChatPopularityRepository(ChatPopularityRepository_Factory.newInstance());
    }

    /**
     * Delegates to the private helper, which sets the service's two repository fields.
     */
    @Override
    public void injectMxyKeyboardService(MxyKeyboardService arg0) {
      injectMxyKeyboardService2(arg0);
    }

    private com.valrorel.mxy.input.KeyBoardRepository injectKeyBoardRepository(
        com.valrorel.mxy.input.KeyBoardRepository instance) {
      // Sets the ApiService field of the input-package repository through its own members
      // injector.
      com.valrorel.mxy.input.KeyBoardRepository_MembersInjector.injectApiService(instance, singletonCImpl.provideApiServiceProvider.get());
      return instance;
    }

    private ChatPopularityRepository injectChatPopularityRepository(
        ChatPopularityRepository instance) {
      ChatPopularityRepository_MembersInjector.injectApiService(instance, singletonCImpl.provideApiServiceProvider.get());
      return instance;
    }

    private MxyKeyboardService injectMxyKeyboardService2(MxyKeyboardService instance) {
      // Sets the service's repository field to a new input-package KeyBoardRepository; the
      // ChatPopularityRepository is then built and set on the next line.
      MxyKeyboardService_MembersInjector.injectRepository(instance, keyBoardRepository());
      MxyKeyboardService_MembersInjector.injectChatPopularityRepository(instance, chatPopularityRepository());
      return instance;
    }
  }
}
