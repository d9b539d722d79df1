/*
 * Declares the Dagger component tree that Hilt uses for this app, and which classes each level can
 * inject. SingletonC is the root. Each XBuilderModule names one subcomponent as its child and
 * binds that child's builder to Hilt's generic builder type, so the nesting follows which
 * component lists which builder module: SingletonC holds ServiceC and ActivityRetainedC,
 * ActivityRetainedC holds ActivityC and ViewModelC, ActivityC holds FragmentC and ViewC, and
 * FragmentC holds ViewWithFragmentC. Hilt's component managers reach a child by casting the parent
 * component to a builder entry point and building from the builder it returns. A binding is
 * visible in the component that declares it and in its descendants, never in its ancestors.
 */
package com.valrorel.mxy;

import com.drasalio.android.base.mvvm.vm.EmptyViewModel_HiltModules;
import com.drasalio.android.common.di.DINetworkModule;
import com.valrorel.mxy.di.AppEntryPoint;
import com.valrorel.mxy.di.DINetServiceModule;
import com.valrorel.mxy.input.MxyKeyboardService_GeneratedInjector;
import com.valrorel.mxy.ui.activity.SplashActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.chatpopularity.ChatPopularityActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.chatpopularity.ChatPopularityViewModel_HiltModules;
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelCreateActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelCustomActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelDetailActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelGenerateActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelNameActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelRelationshipActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelTraitsActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelViewModel_HiltModules;
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveManagementActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.guide.GuideViewModel_HiltModules;
import com.valrorel.mxy.ui.activity.guide.user.CreatKeyBoradActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.guide.user.GuideKeyboardTypeActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.guide.user.GuideLastActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.guide.user.GuideSelectTagActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.guide.user.GuideUserBirthActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.guide.user.GuideUserSexActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.keyboard.GuideKeyBoardActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.keyboard.KeyBoardExperienceActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.keyboard.KeyBoardModel_HiltModules;
import com.valrorel.mxy.ui.activity.keyboard.KeyBoardTransparentActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.login.LoginActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.login.LoginModel_HiltModules;
import com.valrorel.mxy.ui.activity.loveclass.LoveClassActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.loveclass.LoveClassDetailActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.loveclass.LoveClassModel_HiltModules;
import com.valrorel.mxy.ui.activity.main.MainActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.main.MainViewModel_HiltModules;
import com.valrorel.mxy.ui.activity.message.SystemMessageActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.message.SystemMessageViewModel_HiltModules;
import com.valrorel.mxy.ui.activity.setting.AboutUsActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.setting.BindPhoneActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.setting.ComplaintsAndReportingActivityActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.setting.EditUserNameActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.setting.KeyBoardBaseSettingActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.setting.SetSkinActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.setting.SettingManageActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.setting.SettingModel_HiltModules;
import com.valrorel.mxy.ui.activity.setting.UserCancelActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.tagmanager.TagManagerActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.tagmanager.TagManagerViewModel_HiltModules;
import com.valrorel.mxy.ui.activity.tagmanager.ranking.TagRankingListActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.tagmanager.tagcollect.TagCollectActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.vip.CommonPayActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.vip.FinishKeyboradGuideVipActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.vip.InitializationVipActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.vip.NewVipActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.vip.PushPayActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.vip.RenewalManagementActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.vip.ValentineDayVipActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.vip.VipPowerActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.vip.VipViewModel_HiltModules;
import com.valrorel.mxy.ui.activity.vip.refund.RefundApplyActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.vip.refund.RefundApplyViewModel_HiltModules;
import com.valrorel.mxy.ui.activity.voice.MyVoiceActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.voice.VoiceTransformActivity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.voice.viewmodel.MyVoiceViewModel_HiltModules;
import com.valrorel.mxy.ui.activity.voice.viewmodel.VoiceTransformViewModel_HiltModules;
import com.valrorel.mxy.ui.activity.webview.WebH5Activity_GeneratedInjector;
import com.valrorel.mxy.ui.activity.webview.WebH5ViewModel_HiltModules;
import com.valrorel.mxy.ui.activity.webview.WebViewActivity_GeneratedInjector;
import com.valrorel.mxy.ui.fragment.chattag.ChatTagChildrenFragment_GeneratedInjector;
import com.valrorel.mxy.ui.fragment.chattag.ChatTagFragment_GeneratedInjector;
import com.valrorel.mxy.ui.fragment.chattag.ChatTagViewModel_HiltModules;
import com.valrorel.mxy.ui.fragment.home.HomeFragment_GeneratedInjector;
import com.valrorel.mxy.ui.fragment.home.HomeViewModel_HiltModules;
import com.valrorel.mxy.ui.fragment.mine.MineFragment_GeneratedInjector;
import com.valrorel.mxy.ui.fragment.mine.MineViewModel_HiltModules;
import com.valrorel.mxy.ui.pop.CancelUserPopup_GeneratedInjector;
import com.valrorel.mxy.ui.pop.GuideFinishPopup_GeneratedInjector;
import com.valrorel.mxy.ui.pop.HolidayVipPopup_GeneratedInjector;
import com.valrorel.mxy.ui.pop.LoginOutPopup_GeneratedInjector;
import com.valrorel.mxy.ui.pop.PayFailedPopup_GeneratedInjector;
import com.valrorel.mxy.ui.pop.PaySuccessPopup_GeneratedInjector;
import com.valrorel.mxy.ui.pop.PermissionReminderPopup_GeneratedInjector;
import com.valrorel.mxy.ui.pop.PopupCollectTag_GeneratedInjector;
import com.valrorel.mxy.ui.pop.PopupLogin_GeneratedInjector;
import com.valrorel.mxy.ui.pop.PopupNotifyClose_GeneratedInjector;
import com.valrorel.mxy.ui.pop.PopupOpenVip_GeneratedInjector;
import com.valrorel.mxy.ui.pop.PopupSplash_2_GeneratedInjector;
import com.valrorel.mxy.ui.pop.PopupSplash_GeneratedInjector;
import com.valrorel.mxy.ui.pop.PopupUpdate_GeneratedInjector;
import com.valrorel.mxy.ui.pop.RedemptionFinishGuideVipPopup_GeneratedInjector;
import com.valrorel.mxy.ui.pop.RedemptionMainPopup_GeneratedInjector;
import com.valrorel.mxy.ui.pop.RedemptionPopup_GeneratedInjector;
import com.valrorel.mxy.ui.pop.SharePopup_GeneratedInjector;
import com.valrorel.mxy.ui.pop.StartGuideVipPopup_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

/**
 * The Hilt component tree of the app: DaggerAppApplication_HiltComponents_SingletonC implements
 * each nested class here. Every component implements the entry points that Hilt's runtime looks up
 * with EntryPoints.get (component builders, the view model factory pieces, the retained lifecycle)
 * and the X_GeneratedInjector interface of each entry point class it injects. The Dagger
 * annotations record the graph; no annotation processor reads them in this build.
 */
public final class AppApplication_HiltComponents {
  /**
   * Only the nested types are used; the private constructor keeps the holder itself from being
   * created.
   */
  private AppApplication_HiltComponents() {
  }

  @Module(
      subcomponents = ServiceC.class
  )
  @DisableInstallInCheck
  abstract interface ServiceCBuilderModule {
    /**
     * Exposes ServiceC.Builder as Hilt's ServiceComponentBuilder, the type ServiceComponentManager
     * asks for through the ServiceComponentBuilderEntryPoint that SingletonC implements; without
     * this binding that entry point method has nothing to return.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Included only by SingletonC, so ActivityRetainedC sees every singleton binding.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  @DisableInstallInCheck
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * ActivityRetainedComponentManager fetches this builder through the builder entry point on
     * SingletonC and builds one retained component per activity that survives configuration
     * changes.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Included by ActivityRetainedC, which makes ActivityC its child: activity-scoped objects may
   * depend on retained ones, while a fresh ActivityC is built for each activity instance and its
   * retained parent outlives rotation.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  @DisableInstallInCheck
  abstract interface ActivityCBuilderModule {
    /**
     * ActivityComponentManager reaches this builder through ActivityComponentBuilderEntryPoint,
     * which ActivityRetainedC implements.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also included by ActivityRetainedC, so ViewModelC is a sibling of ActivityC rather than its
   * child: a view model can use retained and singleton bindings but never activity, fragment or
   * view ones, so it cannot be handed an object tied to an activity destroyed on rotation.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  @DisableInstallInCheck
  abstract interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Included by ActivityC, so ViewC sees activity bindings; it serves entry point views that are
   * not bound to a fragment.
   */
  @Module(
      subcomponents = ViewC.class
  )
  @DisableInstallInCheck
  abstract interface ViewCBuilderModule {
    /**
     * Fetched by ViewComponentManager through ViewComponentBuilderEntryPoint on ActivityC.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Included by ActivityC, so each fragment component sees its host activity's bindings and is
   * built per fragment instance.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  @DisableInstallInCheck
  abstract interface FragmentCBuilderModule {
    /**
     * Fetched by FragmentComponentManager through FragmentComponentBuilderEntryPoint on ActivityC.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Included only by FragmentC, so ViewWithFragmentC sees fragment, activity, retained and
   * singleton bindings.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  @DisableInstallInCheck
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Fetched through ViewWithFragmentComponentBuilderEntryPoint, which FragmentC implements.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          DINetServiceModule.class,
          DINetworkModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements AppApplication_GeneratedInjector,
      AppEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements MxyKeyboardService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * The empty body adds nothing; service(...) and build() come from ServiceComponentBuilder.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * The KeyModules live at this level and the matching BindsModules live in ViewModelC. The view
   * model factory obtained through ActivityC or FragmentC inherits the key set contributed here
   * and uses it to decide whether a requested class is one Hilt constructs; a class absent from
   * that set is not created by Hilt. ActivityCBuilderModule and ViewModelCBuilderModule make
   * ActivityC and ViewModelC children, and the lifecycle module provides the
   * ActivityRetainedLifecycle exposed through the entry point below.
   */
  @Subcomponent(
      modules = {
          ChatPopularityViewModel_HiltModules.KeyModule.class,
          ChatTagViewModel_HiltModules.KeyModule.class,
          EmptyViewModel_HiltModules.KeyModule.class,
          ExclusiveLabelViewModel_HiltModules.KeyModule.class,
          GuideViewModel_HiltModules.KeyModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          KeyBoardModel_HiltModules.KeyModule.class,
          LoginModel_HiltModules.KeyModule.class,
          LoveClassModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MineViewModel_HiltModules.KeyModule.class,
          MyVoiceViewModel_HiltModules.KeyModule.class,
          RefundApplyViewModel_HiltModules.KeyModule.class,
          SettingModel_HiltModules.KeyModule.class,
          SystemMessageViewModel_HiltModules.KeyModule.class,
          TagManagerViewModel_HiltModules.KeyModule.class,
          VipViewModel_HiltModules.KeyModule.class,
          VoiceTransformViewModel_HiltModules.KeyModule.class,
          WebH5ViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Extends ActivityRetainedComponentBuilder, so Hilt's retained manager can build this
    // component without knowing the app's class.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Built per activity instance. HiltWrapper_ActivityModule binds the Activity itself, and the
   * DefaultViewModelFactories module and entry points route each activity's default view model
   * factory through Hilt. The creator entry point hands that factory the ViewModelC builder. Each
   * activity that is an entry point has its injector interface in this list, because its injection
   * step casts this component to that interface; an activity class absent from the list fails that
   * cast.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements AboutUsActivity_GeneratedInjector,
      BindPhoneActivity_GeneratedInjector,
      ChatPopularityActivity_GeneratedInjector,
      CommonPayActivity_GeneratedInjector,
      ComplaintsAndReportingActivityActivity_GeneratedInjector,
      CreatKeyBoradActivity_GeneratedInjector,
      EditUserNameActivity_GeneratedInjector,
      ExclusiveLabelActivity_GeneratedInjector,
      ExclusiveLabelCreateActivity_GeneratedInjector,
      ExclusiveLabelCustomActivity_GeneratedInjector,
      ExclusiveLabelDetailActivity_GeneratedInjector,
      ExclusiveLabelGenerateActivity_GeneratedInjector,
      ExclusiveLabelNameActivity_GeneratedInjector,
      ExclusiveLabelRelationshipActivity_GeneratedInjector,
      ExclusiveLabelTraitsActivity_GeneratedInjector,
      ExclusiveManagementActivity_GeneratedInjector,
      FinishKeyboradGuideVipActivity_GeneratedInjector,
      GuideKeyBoardActivity_GeneratedInjector,
      GuideKeyboardTypeActivity_GeneratedInjector,
      GuideLastActivity_GeneratedInjector,
      GuideSelectTagActivity_GeneratedInjector,
      GuideUserBirthActivity_GeneratedInjector,
      GuideUserSexActivity_GeneratedInjector,
      InitializationVipActivity_GeneratedInjector,
      KeyBoardBaseSettingActivity_GeneratedInjector,
      KeyBoardExperienceActivity_GeneratedInjector,
      KeyBoardTransparentActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      LoveClassActivity_GeneratedInjector,
      LoveClassDetailActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      MyVoiceActivity_GeneratedInjector,
      NewVipActivity_GeneratedInjector,
      PushPayActivity_GeneratedInjector,
      RefundApplyActivity_GeneratedInjector,
      RenewalManagementActivity_GeneratedInjector,
      SetSkinActivity_GeneratedInjector,
      SettingManageActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      SystemMessageActivity_GeneratedInjector,
      TagCollectActivity_GeneratedInjector,
      TagManagerActivity_GeneratedInjector,
      TagRankingListActivity_GeneratedInjector,
      UserCancelActivity_GeneratedInjector,
      ValentineDayVipActivity_GeneratedInjector,
      VipPowerActivity_GeneratedInjector,
      VoiceTransformActivity_GeneratedInjector,
      WebH5Activity_GeneratedInjector,
      WebViewActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Extends ActivityComponentBuilder, whose activity(...) call binds the Activity before
    // build().
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Holds each view model's BindsModule, which maps the view model's key to a provider;
   * HiltViewModelFactory reads that map through ViewModelFactoriesEntryPoint after building this
   * component. EmptyViewModel is registered as well, so Hilt creates it like the app's own view
   * models. This list and the KeyModule list in ActivityRetainedC must stay matched; both name the
   * same 19 view models in the same order.
   */
  @Subcomponent(
      modules = {
          ChatPopularityViewModel_HiltModules.BindsModule.class,
          ChatTagViewModel_HiltModules.BindsModule.class,
          EmptyViewModel_HiltModules.BindsModule.class,
          ExclusiveLabelViewModel_HiltModules.BindsModule.class,
          GuideViewModel_HiltModules.BindsModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          KeyBoardModel_HiltModules.BindsModule.class,
          LoginModel_HiltModules.BindsModule.class,
          LoveClassModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MineViewModel_HiltModules.BindsModule.class,
          MyVoiceViewModel_HiltModules.BindsModule.class,
          RefundApplyViewModel_HiltModules.BindsModule.class,
          SettingModel_HiltModules.BindsModule.class,
          SystemMessageViewModel_HiltModules.BindsModule.class,
          TagManagerViewModel_HiltModules.BindsModule.class,
          VipViewModel_HiltModules.BindsModule.class,
          VoiceTransformViewModel_HiltModules.BindsModule.class,
          WebH5ViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Extends ViewModelComponentBuilder, whose savedStateHandle(...) call binds the
    // SavedStateHandle of the view model being created.
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements CancelUserPopup_GeneratedInjector,
      GuideFinishPopup_GeneratedInjector,
      HolidayVipPopup_GeneratedInjector,
      LoginOutPopup_GeneratedInjector,
      PayFailedPopup_GeneratedInjector,
      PaySuccessPopup_GeneratedInjector,
      PermissionReminderPopup_GeneratedInjector,
      PopupCollectTag_GeneratedInjector,
      PopupLogin_GeneratedInjector,
      PopupNotifyClose_GeneratedInjector,
      PopupOpenVip_GeneratedInjector,
      PopupSplash_GeneratedInjector,
      PopupSplash_2_GeneratedInjector,
      PopupUpdate_GeneratedInjector,
      RedemptionFinishGuideVipPopup_GeneratedInjector,
      RedemptionMainPopup_GeneratedInjector,
      RedemptionPopup_GeneratedInjector,
      SharePopup_GeneratedInjector,
      StartGuideVipPopup_GeneratedInjector,
      ViewComponent,
      GeneratedComponent {
    /**
     * Extends ViewComponentBuilder, whose view(...) call binds the View being injected.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Built per fragment instance as a child of ActivityC, and four fragment classes inject through
   * it. FragmentEntryPoint lets a fragment's default view model factory route through Hilt, and
   * the ViewWithFragment builder entry point lets a view with fragment bindings get a component
   * placed under its fragment.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements ChatTagChildrenFragment_GeneratedInjector,
      ChatTagFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      MineFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Extends FragmentComponentBuilder, whose fragment(...) call binds the Fragment before
     * build().
     */
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Extends ViewWithFragmentComponentBuilder, whose view(...) call binds the View.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
