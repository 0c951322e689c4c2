/*
 * Builds the object graph behind MainActivity and injects it. The constructor fills a long list of
 * om.a_2 provider fields, each wrapping either a call on the ParentComponent or a factory fed by
 * providers assigned earlier; inject(MainActivity) then hands the activity a presenter factory, a
 * Router and several parent-supplied services. Parent services enter through small nested provider
 * classes whose get() makes one parent call each time it runs. Each screen follows one chain: a
 * presenter provider is wrapped by d0_2.a into a factory provider, and a fragment provider takes
 * that factory. Setup is split across four init methods whose order matters, because later
 * assignments read fields set by earlier ones.
 */
package app.di;

import android.content.Context;

import androidx.fragment.app.Fragment;

import ce.j0_2;

import com.cyvator.MainActivity;
import com.cyvator.account.AccountDetailFragment;
import com.cyvator.account.AccountSwitchFragment;
import com.cyvator.account.EditProfileFragment;
import com.cyvator.account.LogoutFragment;
import com.cyvator.account.ManageFavoritesFragment;
import com.cyvator.account.MilestoneDetailFragment;
import com.cyvator.account.NewFeaturesTutorialSheet;
import com.cyvator.account.NotificationSettingFragment;
import com.cyvator.account.PerformanceActivityFragment;
import com.cyvator.account.PerformanceHistoryFragment;
import com.cyvator.account.StudioSwitchFragment;
import com.cyvator.auth.EmailCheckFragment;
import com.cyvator.auth.LoginFragment;
import com.cyvator.auth.PasswordResetFragment;
import com.cyvator.auth.RegisterFragment;
import com.cyvator.auth.StudioSelectionFragment;
import com.cyvator.auth.WaiverFragment;
import com.cyvator.billing.detail.BillingDetailFragment;
import com.cyvator.billing.update.UpdateBankingDetailsFragment;
import com.cyvator.billing.update.UpdateBillingDetailsFragment;
import com.cyvator.booking.BookingConfirmationFragment;
import com.cyvator.booking.ClassesScheduleFilterFragment;
import com.cyvator.booking.ClassesScheduleFragment;
import com.cyvator.booking.InstructorDetailFragment;
import com.cyvator.booking.SpotSelectionFragment;
import com.cyvator.booking.StudioFilterFragment;
import com.cyvator.challenge.ChallengeCenterFragment;
import com.cyvator.classes.ClassDetailFragment;
import com.cyvator.classpoints.ClassPointsFragment;
import com.cyvator.classpoints.JoinClassPointsBirthdayFragment;
import com.cyvator.classpoints.JoinClassPointsFragment;
import com.cyvator.classpoints.JoinClassPointsVerifyEmailFragment;
import com.cyvator.classpoints.MyActivityFragment;
import com.cyvator.classpoints.MyRewardsFragment;
import com.cyvator.classpoints.reward.ClassPointsReferFriendPopupFragment;
import com.cyvator.classpoints.reward.ClassPointsRewardDetailFragment;
import com.cyvator.gofragment.GoOnboardingFragment;
import com.cyvator.home.HomeFragment;
import com.cyvator.indigo.IndigoAppDownloadFragment;
import com.cyvator.invitecontactlist.InviteContactListFragment;
import com.cyvator.invitecontacts.InviteContactsFragment;
import com.cyvator.invitecontacts.InviteContactsSettingsFragment;
import com.cyvator.onboarding.OnboardingFragment;
import com.cyvator.purchase.MembershipDetailsFragment;
import com.cyvator.purchase.MyPurchasesFragment;
import com.cyvator.purchase.PackagesFragment;
import com.cyvator.purchase.PurchaseFragment;
import com.cyvator.purchase.PurchaseHistoryFragment;
import com.cyvator.rating.ClassRatingFragment;
import com.cyvator.referral.ReferFriendFragment;
import com.cyvator.referral.YourDetailsFragment;
import com.cyvator.referral.phone.PhoneFragment;
import com.cyvator.referral.splash.ReferralSplashFragment;
import com.cyvator.schedule.ScheduleFragment;
import com.cyvator.splash.ErrorContainerFragment;
import com.cyvator.splash.SplashFragment;
import com.cyvator.studio.StudioDetailFragment;
import com.cyvator.studios.StudiosFragment;
import com.cyvator.waiver.HealthCheckWaiverFragment;
import com.cyvator.webview.WebViewFragment;
import com.cyvator.xpass.screens.accounts.XpassAccountsFragment;
import com.cyvator.xpass.screens.addcard.XpassAddCardFragment;
import com.cyvator.xpass.screens.bookingalert.XpassBookingAlertFragment;
import com.cyvator.xpass.screens.cards.XpassCardsFragment;
import com.cyvator.xpass.screens.choosestudio.XpassChooseStudioFragment;
import com.cyvator.xpass.screens.email.XpassEmailFragment;
import com.cyvator.xpass.screens.filter.XpassCitySearchFragment;
import com.cyvator.xpass.screens.filter.XpassFilterFragment;
import com.cyvator.xpass.screens.instructor.XpassInstructorFragment;
import com.cyvator.xpass.screens.intro.XpassIntroFragment;
import com.cyvator.xpass.screens.klass.XpassClassFragment;
import com.cyvator.xpass.screens.offer.XpassOfferPromoFragment;
import com.cyvator.xpass.screens.onboarding.XpassOnboardingFragment;
import com.cyvator.xpass.screens.plans.XpassPlansFragment;
import com.cyvator.xpass.screens.pointsalert.XpassPlansAlertFragment;
import com.cyvator.xpass.screens.purchase.XpassPurchaseFragment;
import com.cyvator.xpass.screens.schedule.XpassScheduleFragment;
import com.cyvator.xpass.screens.search.XpassSearchFragment;
import com.cyvator.xpass.screens.studio.XpassStudioFragment;
import com.cyvator.xpass.screens.testutility.XpassTestUtilityFragment;
import com.cyvator.xpass.screens.waiver.XpassWaiverFragment;
import com.cyvator.xpass.screens.xpass.XpassFragment;
import com.cyvator.xpassdialog.XpassDownloadFragment;

import eh.g0_2;

import fh.e1_2;
import fh.f1_2;
import fh.g1_2;
import fh.i0_2;
import fh.p0_2;
import fh.q0_2;
import fh.x0_2;
import fh.y0_2;

import java.util.Map;
import java.util.Set;

import jh.f0_2;
import jh.t0_2;
import jh.u0_2;

import pg.i1_2;
import pg.k0_2;
import pg.n0_2;
import pg.n1_2;
import pg.o1_2;
import pg.w0_2;
import pg.w1_2;

import preferences.PreferenceStore;

import qg.l0_2;

import qh.a2_2;
import qh.e3_2;
import qh.h1_2;
import qh.j1_2;
import qh.l2_2;
import qh.o0_2;
import qh.x1_2;

import sf.e2_2;

import tg.b1_2;
import tg.c1_2;
import tg.l1_2;
import tg.m1_2;
import tg.y1_2;

import ug.r0_2;
import ug.s0_2;

import zg.h0_2;
import zg.m0_2;

/**
 * Instances come only from Builder.build(), because the constructor is private. Once the
 * constructor returns, the provider fields are not reassigned anywhere in this class. The one
 * later change of state is the XpassFragment delegate, which initProvidersD completes inside
 * construction.
 */
public final class AppComponent implements AppComponentBase {
  /**
   * The init methods read these fields rather than call them: each factory call captures the
   * field's value at that moment, so a field read before its own assignment would be passed on as
   * null. The fields cannot be final, since Java lets only the constructor body or an initializer
   * assign a final field, and the four init helper methods assign them here.
   */
  private om.a_2<StudioSelectionFragment> studioSelectionFragmentProvider;

  private om.a_2<rh.a_2> errorContainerPresenterProvider;

  private om.a_2<c0_2<ce.p_2>> manageFavoritesPresenterFactoryProvider;

  private om.a_2<dh.a_2> goOnboardingPresenterProvider;

  private om.a_2<nj.o_2> xpassAddCardPresenterProvider;

  private om.a_2<c0_2<wk.y_2>> xpassStudioPresenterFactoryProvider;

  private om.a_2<o0_2> bookingRepositoryProvider;

  private om.a_2<c0_2<pf.b_2>> errorContainerPresenterFactoryProvider;

  private om.a_2<ManageFavoritesFragment> manageFavoritesFragmentProvider;

  private om.a_2<c0_2<xe.b_2>> goOnboardingPresenterFactoryProvider;

  private om.a_2<c0_2<nj.o_2>> xpassAddCardPresenterFactoryProvider;

  private om.a_2<XpassStudioFragment> xpassStudioFragmentProvider;

  private om.a_2<ug.a_2> scheduleFilterProvider;

  private om.a_2<ErrorContainerFragment> errorContainerFragmentProvider;

  private om.a_2<f0_2> purchaseHistoryPresenterProvider;

  private om.a_2<GoOnboardingFragment> goOnboardingFragmentProvider;

  private om.a_2<XpassAddCardFragment> xpassAddCardFragmentProvider;

  private om.a_2<xk.v_2> xpassTestUtilityPresenterProvider;

  private om.a_2<r0_2> classesSchedulePresenterProvider;

  private om.a_2<yg.u_2> classDetailPresenterProvider;

  private om.a_2<c0_2<hf.p_2>> purchaseHistoryPresenterFactoryProvider;

  private om.a_2<gh.a_2> indigoAppDownloadPresenterProvider;

  private om.a_2<pj.n_2> xpassBookingAlertPresenterProvider;

  private om.a_2<c0_2<xk.v_2>> xpassTestUtilityPresenterFactoryProvider;

  private om.a_2<c0_2<ie.i_2>> classesSchedulePresenterFactoryProvider;

  private om.a_2<c0_2<oe.c_2>> classDetailPresenterFactoryProvider;

  private om.a_2<PurchaseHistoryFragment> purchaseHistoryFragmentProvider;

  private om.a_2<c0_2<bf.b_2>> indigoAppDownloadPresenterFactoryProvider;

  private om.a_2<c0_2<pj.n_2>> xpassBookingAlertPresenterFactoryProvider;

  private om.a_2<XpassTestUtilityFragment> xpassTestUtilityFragmentProvider;

  private om.a_2<ClassesScheduleFragment> classesScheduleFragmentProvider;

  private om.a_2<ClassDetailFragment> classDetailFragmentProvider;

  private om.a_2<jh.d_2> membershipDetailsPresenterProvider;

  private om.a_2<IndigoAppDownloadFragment> indigoAppDownloadFragmentProvider;

  private om.a_2<XpassBookingAlertFragment> xpassBookingAlertFragmentProvider;

  private om.a_2<XpassFragment> xpassFragmentProvider;

  private om.a_2<qg.j_2> loginPresenterProvider;

  private om.a_2<pg.g_2> accountDetailPresenterProvider;

  private om.a_2<c0_2<hf.b_2>> membershipDetailsPresenterFactoryProvider;

  private om.a_2<xg.g_2> challengeCenterPresenterProvider;

  private om.a_2<dj.a_2> xpassPlansRepositoryProvider;

  private om.a_2<zj.x_2> xpassFilterPresenterProvider;

  private om.a_2<c0_2<ee.e_2>> loginPresenterFactoryProvider;

  private om.a_2<c0_2<ce.b_2>> accountDetailPresenterFactoryProvider;

  private om.a_2<MembershipDetailsFragment> membershipDetailsFragmentProvider;

  private om.a_2<c0_2<me.c_2>> challengeCenterPresenterFactoryProvider;

  /**
   * Not taken from the parent but derived from sessionProvider in initProvidersC, so it can only
   * be built after sessionProvider exists.
   */
  private om.a_2<dj.e_2> xpassUserProvider;

  private om.a_2<c0_2<zj.x_2>> xpassFilterPresenterFactoryProvider;

  private om.a_2<LoginFragment> loginFragmentProvider;

  private om.a_2<AccountDetailFragment> accountDetailFragmentProvider;

  private om.a_2<w0_2> notificationSettingPresenterProvider;

  private om.a_2<ChallengeCenterFragment> challengeCenterFragmentProvider;

  private om.a_2<mk.k_2> xpassPlansAlertPresenterProvider;

  private om.a_2<XpassFilterFragment> xpassFilterFragmentProvider;

  private om.a_2<qg.q_2> registerPresenterProvider;

  private om.a_2<rg.g_2> billingDetailPresenterProvider;

  private om.a_2<c0_2<ce.y_2>> notificationSettingPresenterFactoryProvider;

  private om.a_2<h1_2> classPointsRepositoryProvider;

  private om.a_2<c0_2<mk.k_2>> xpassPlansAlertPresenterFactoryProvider;

  private om.a_2<XpassCitySearchFragment> xpassCitySearchFragmentProvider;

  private om.a_2<c0_2<ee.m_2>> registerPresenterFactoryProvider;

  private om.a_2<c0_2<fe.b_2>> billingDetailPresenterFactoryProvider;

  private om.a_2<NotificationSettingFragment> notificationSettingFragmentProvider;

  private om.a_2<h0_2> classPointsTabPresenterProvider;

  private om.a_2<XpassPlansAlertFragment> xpassPlansAlertFragmentProvider;

  private om.a_2<ok.j_2> xpassPricingPresenterProvider;

  private om.a_2<RegisterFragment> registerFragmentProvider;

  private om.a_2<BillingDetailFragment> billingDetailFragmentProvider;

  private om.a_2<hh.a_2> onboardingPresenterProvider;

  private om.a_2<c0_2<qe.u_2>> classPointsTabPresenterFactoryProvider;

  private om.a_2<rj.i_2> xpassCardsPresenterProvider;

  private om.a_2<c0_2<ok.j_2>> xpassPricingPresenterFactoryProvider;

  /**
   * Its only consumer in this class is the home presenter. It comes from the AppModule rather than
   * from the parent.
   */
  private om.a_2<nm.c_2<ye.b_2>> homeEventsProvider;

  private om.a_2<jh.z_2> packagesPresenterProvider;

  private om.a_2<c0_2<gf.b_2>> onboardingPresenterFactoryProvider;

  private om.a_2<ud.x_2> classPointsTabFragmentProvider;

  private om.a_2<c0_2<rj.i_2>> xpassCardsPresenterFactoryProvider;

  private om.a_2<ok.h_2> xpassPricingFragmentProvider;

  private om.a_2<x1_2> purchaseRepositoryProvider;

  private om.a_2<c0_2<hf.h_2>> packagesPresenterFactoryProvider;

  private om.a_2<OnboardingFragment> onboardingFragmentProvider;

  private om.a_2<m0_2> classPointsInfoPresenterProvider;

  private om.a_2<XpassCardsFragment> xpassCardsFragmentProvider;

  private om.a_2<hk.j_2> xpassOfferPromoPresenterProvider;

  private om.a_2<fh.o0_2> membershipSectionProvider;

  private om.a_2<PackagesFragment> packagesFragmentProvider;

  private om.a_2<tg.y_2> bookingConfirmationPresenterProvider;

  private om.a_2<c0_2<qe.x_2>> classPointsInfoPresenterFactoryProvider;

  private om.a_2<fl.a_2> xpassStudioStoreProvider;

  private om.a_2<c0_2<hk.j_2>> xpassOfferPromoPresenterFactoryProvider;

  private om.a_2<i0_2> profileSectionProvider;

  private om.a_2<sg.i_2> updateBillingDetailsPresenterProvider;

  private om.a_2<c0_2<ie.d_2>> bookingConfirmationPresenterFactoryProvider;

  private om.a_2<ud.z_2> classPointsInfoFragmentProvider;

  private om.a_2<sj.p_2> xpassChooseStudioPresenterProvider;

  private om.a_2<XpassOfferPromoFragment> xpassOfferPromoFragmentProvider;

  private om.a_2<fh.w_2> upcomingClassesSectionProvider;

  private om.a_2<c0_2<he.g_2>> updateBillingDetailsPresenterFactoryProvider;

  private om.a_2<BookingConfirmationFragment> bookingConfirmationFragmentProvider;

  private om.a_2<zg.c_2> classPointsPresenterProvider;

  private om.a_2<c0_2<sj.p_2>> xpassChooseStudioPresenterFactoryProvider;

  private om.a_2<yk.m_2> xpassWaiverPresenterProvider;

  /**
   * One provider object feeds three consumers: the home performance section, the
   * performance-activity presenter and the performance-history presenter. It is built from the
   * studio, account, session and booking providers, so all four must be assigned before it.
   */
  private om.a_2<eh.f_2> performanceStatsProvider;

  private om.a_2<UpdateBillingDetailsFragment> updateBillingDetailsFragmentProvider;

  private om.a_2<og.m_2> logoutHandlerProvider;

  private om.a_2<c0_2<qe.c_2>> classPointsPresenterFactoryProvider;

  private om.a_2<XpassChooseStudioFragment> xpassChooseStudioFragmentProvider;

  private om.a_2<c0_2<yk.m_2>> xpassWaiverPresenterFactoryProvider;

  private om.a_2<e1_2> performanceSectionProvider;

  private om.a_2<sg.d_2> updateBankingDetailsPresenterProvider;

  private om.a_2<pg.a0_2> logoutPresenterProvider;

  private om.a_2<ah.d_2> rewardsCatalogPresenterProvider;

  private om.a_2<gk.l_2> xpassClassPresenterProvider;

  private om.a_2<XpassWaiverFragment> xpassWaiverFragmentProvider;

  private om.a_2<g0_2> promoSectionProvider;

  private om.a_2<c0_2<he.b_2>> updateBankingDetailsPresenterFactoryProvider;

  private om.a_2<c0_2<ce.m_2>> logoutPresenterFactoryProvider;

  private om.a_2<c0_2<re.c_2>> rewardsCatalogPresenterFactoryProvider;

  private om.a_2<c0_2<gk.l_2>> xpassClassPresenterFactoryProvider;

  private om.a_2<lj.q_2> xpassAccountsPresenterProvider;

  private om.a_2<x0_2> packagesSectionProvider;

  private om.a_2<UpdateBankingDetailsFragment> updateBankingDetailsFragmentProvider;

  private om.a_2<LogoutFragment> logoutFragmentProvider;

  private om.a_2<zg.t_2> joinClassPointsPresenterProvider;

  private om.a_2<XpassClassFragment> xpassClassFragmentProvider;

  private om.a_2<c0_2<lj.q_2>> xpassAccountsPresenterFactoryProvider;

  private om.a_2<fh.a0_2> brandsSectionProvider;

  private om.a_2<t0_2> purchasePresenterProvider;

  private om.a_2<pg.p_2> accountSwitchPresenterProvider;

  private om.a_2<c0_2<qe.i_2>> joinClassPointsPresenterFactoryProvider;

  private om.a_2<vj.g_2> xpassDetailsPresenterProvider;

  private om.a_2<XpassAccountsFragment> xpassAccountsFragmentProvider;

  private om.a_2<g1_2> tutorialSectionProvider;

  private om.a_2<c0_2<hf.m_2>> purchasePresenterFactoryProvider;

  private om.a_2<c0_2<ce.e_2>> accountSwitchPresenterFactoryProvider;

  private om.a_2<ClassPointsFragment> classPointsFragmentProvider;

  private om.a_2<c0_2<vj.g_2>> xpassDetailsPresenterFactoryProvider;

  private om.a_2<xj.r_2> xpassEmailPresenterProvider;

  private om.a_2<q0_2> referralSectionProvider;

  private om.a_2<PurchaseFragment> purchaseFragmentProvider;

  private om.a_2<AccountSwitchFragment> accountSwitchFragmentProvider;

  private om.a_2<wd.a_2> rewardsCatalogFragmentProvider;

  private om.a_2<vj.e_2> xpassDetailsFragmentProvider;

  private om.a_2<c0_2<xj.r_2>> xpassEmailPresenterFactoryProvider;

  /**
   * Its only consumer is homeSectionsRepositoryProvider; the home presenter reaches the sections
   * only through that repository provider.
   */
  private om.a_2<Set<ye.l_2>> homeSectionsProvider;

  private om.a_2<yh.a_2> webViewPresenterProvider;

  private om.a_2<w1_2> studioSwitchPresenterProvider;

  private om.a_2<JoinClassPointsFragment> joinClassPointsFragmentProvider;

  private om.a_2<bk.m_2> xpassHomePresenterProvider;

  private om.a_2<XpassEmailFragment> xpassEmailFragmentProvider;

  private om.a_2<eh.j_2> homeSectionsRepositoryProvider;

  private om.a_2<c0_2<wf.a_2>> webViewPresenterFactoryProvider;

  private om.a_2<c0_2<j0_2>> studioSwitchPresenterFactoryProvider;

  private om.a_2<ih.f_2> rewardsRepositoryProvider;

  private om.a_2<c0_2<bk.m_2>> xpassHomePresenterFactoryProvider;

  /**
   * Class-keyed map of fragment providers, built once near the end of initProvidersD. Its only
   * reader is fragmentFactoryProvider. A separate map with the same keys is rebuilt by
   * fragmentProviders() for each Router that buildRouter makes, so a screen added to one list must
   * also be added to the other.
   */
  private om.a_2<Map<Class<? extends Fragment>, om.a_2<Fragment>>> fragmentProvidersProvider;

  private om.a_2<og.n_2> homeSettingsProvider;

  private om.a_2<WebViewFragment> webViewFragmentProvider;

  private om.a_2<StudioSwitchFragment> studioSwitchFragmentProvider;

  private om.a_2<zg.c0_2> myRewardsPresenterProvider;

  private om.a_2<bk.i_2> xpassHomeFragmentProvider;

  /**
   * Holds the only Router provider in this class, built by b0_2.a from fragmentProvidersProvider.
   * Its sole consumer is the XpassFragment factory, so it must exist before the delegate is
   * completed at the end of initProvidersD.
   */
  private om.a_2<Router> fragmentFactoryProvider;

  private om.a_2<dd.a_2> appConfigProvider;

  private om.a_2<eh.z_2> homePresenterProvider;

  private om.a_2<jh.k_2> myPurchasesPresenterProvider;

  private om.a_2<pg.m0_2> newFeaturesTutorialPresenterProvider;

  private om.a_2<c0_2<qe.r_2>> myRewardsPresenterFactoryProvider;

  private om.a_2<ek.n_2> xpassInstructorPresenterProvider;

  /**
   * Presenter provider for the xpass screen. No fragment provider receives it directly; it is
   * reached only through xpassScreenLazy.
   */
  private om.a_2<com.cyvator.xpass.screens.xpass.a_2> xpassScreenProvider;

  private om.a_2<qh.r_2> sessionProvider;

  private om.a_2<c0_2<ye.j_2>> homePresenterFactoryProvider;

  private om.a_2<c0_2<hf.e_2>> myPurchasesPresenterFactoryProvider;

  private om.a_2<c0_2<ce.v_2>> newFeaturesTutorialPresenterFactoryProvider;

  private om.a_2<MyRewardsFragment> myRewardsFragmentProvider;

  private om.a_2<c0_2<ek.n_2>> xpassInstructorPresenterFactoryProvider;

  /**
   * Built by d0_2.a over xpassScreenProvider, the same wrapping used for the other presenter
   * factory providers. Its sole consumer is the XpassFragment factory.
   */
  private om.a_2<c0_2<com.cyvator.xpass.screens.xpass.a_2>> xpassScreenLazy;

  private om.a_2<cd.b_2> appSettingsProvider;

  private om.a_2<HomeFragment> homeFragmentProvider;

  private om.a_2<MyPurchasesFragment> myPurchasesFragmentProvider;

  private om.a_2<NewFeaturesTutorialSheet> newFeaturesTutorialSheetProvider;

  private om.a_2<ih.c_2> pointsActivityRepositoryProvider;

  private om.a_2<XpassInstructorFragment> xpassInstructorFragmentProvider;

  private om.a_2<og.a_2> analyticsProvider;

  private om.a_2<a2_2> phoneNumberUtilProvider;

  private om.a_2<ph.p_2> schedulePresenterProvider;

  private om.a_2<oh.a_2> referralSplashPresenterProvider;

  private om.a_2<zg.y_2> myActivityPresenterProvider;

  private om.a_2<fk.f_2> xpassIntroPresenterProvider;

  private om.a_2<uf.b_2> schedulersProvider;

  private om.a_2<l0_2> waiverPresenterProvider;

  private om.a_2<c0_2<of.b_2>> schedulePresenterFactoryProvider;

  private om.a_2<c0_2<mf.b_2>> referralSplashPresenterFactoryProvider;

  private om.a_2<c0_2<qe.o_2>> myActivityPresenterFactoryProvider;

  private om.a_2<c0_2<fk.f_2>> xpassIntroPresenterFactoryProvider;

  /**
   * The only presenter here that is not tied to a fragment provider. providePresenterFactory wraps
   * it for MainActivity. It is also the first provider that initProvidersA builds.
   */
  private om.a_2<og.h_2> mainPresenterProvider;

  private om.a_2<c0_2<ee.u_2>> waiverPresenterFactoryProvider;

  private om.a_2<ScheduleFragment> scheduleFragmentProvider;

  private om.a_2<ReferralSplashFragment> referralSplashFragmentProvider;

  private om.a_2<MyActivityFragment> myActivityFragmentProvider;

  private om.a_2<XpassIntroFragment> xpassIntroFragmentProvider;

  private om.a_2<nf.a_2> featureFlagsProvider;

  private om.a_2<WaiverFragment> waiverFragmentProvider;

  private om.a_2<pg.w_2> editProfilePresenterProvider;

  private om.a_2<mh.b_2> referFriendPresenterProvider;

  private om.a_2<bh.n_2> rewardDetailPresenterProvider;

  private om.a_2<ik.h_2> xpassOnboardingPresenterProvider;

  private om.a_2<e3_2> accountRepositoryProvider;

  private om.a_2<xh.c_2> healthCheckWaiverPresenterProvider;

  private om.a_2<c0_2<ce.i_2>> editProfilePresenterFactoryProvider;

  private om.a_2<c0_2<kf.b_2>> referFriendPresenterFactoryProvider;

  private om.a_2<c0_2<se.f_2>> rewardDetailPresenterFactoryProvider;

  private om.a_2<c0_2<ik.h_2>> xpassOnboardingPresenterFactoryProvider;

  private om.a_2<qh.e1_2> studioRepositoryProvider;

  private om.a_2<c0_2<vf.b_2>> healthCheckWaiverPresenterFactoryProvider;

  private om.a_2<EditProfileFragment> editProfileFragmentProvider;

  private om.a_2<ReferFriendFragment> referFriendFragmentProvider;

  private om.a_2<ClassPointsRewardDetailFragment> classPointsRewardDetailFragmentProvider;

  private om.a_2<XpassOnboardingFragment> xpassOnboardingFragmentProvider;

  /**
   * Built from the studio repository, session and account repository providers. It is shared by
   * the splash presenter, the home profile section and the performance-activity presenter.
   */
  private om.a_2<eh.c0_2> homeDataSourceProvider;

  private om.a_2<HealthCheckWaiverFragment> healthCheckWaiverFragmentProvider;

  private om.a_2<pg.h1_2> performanceActivityPresenterProvider;

  private om.a_2<YourDetailsFragment> yourDetailsFragmentProvider;

  private om.a_2<bh.d_2> referFriendPopupPresenterProvider;

  private om.a_2<kk.l_2> xpassPlansPresenterProvider;

  private om.a_2<PreferenceStore> preferenceStoreProvider;

  private om.a_2<ug.o_2> classesScheduleFilterPresenterProvider;

  private om.a_2<c0_2<ce.d0_2>> performanceActivityPresenterFactoryProvider;

  private om.a_2<nh.f_2> phonePresenterProvider;

  private om.a_2<c0_2<se.b_2>> referFriendPopupPresenterFactoryProvider;

  private om.a_2<c0_2<kk.l_2>> xpassPlansPresenterFactoryProvider;

  private om.a_2<rh.h_2> splashPresenterProvider;

  private om.a_2<c0_2<ie.l_2>> classesScheduleFilterPresenterFactoryProvider;

  private om.a_2<PerformanceActivityFragment> performanceActivityFragmentProvider;

  private om.a_2<c0_2<lf.b_2>> phonePresenterFactoryProvider;

  private om.a_2<ClassPointsReferFriendPopupFragment> classPointsReferFriendPopupFragmentProvider;

  private om.a_2<XpassPlansFragment> xpassPlansFragmentProvider;

  private om.a_2<c0_2<pf.d_2>> splashPresenterFactoryProvider;

  private om.a_2<ClassesScheduleFilterFragment> classesScheduleFilterFragmentProvider;

  private om.a_2<uh.k_2> studiosPresenterProvider;

  private om.a_2<PhoneFragment> phoneFragmentProvider;

  private om.a_2<zg.r_2> verifyEmailPresenterProvider;

  private om.a_2<pk.q_2> xpassPurchasePresenterProvider;

  private om.a_2<SplashFragment> splashFragmentProvider;

  private om.a_2<qg.o_2> passwordResetPresenterProvider;

  private om.a_2<c0_2<rf.d_2>> studiosPresenterFactoryProvider;

  private om.a_2<lg.c_2> inviteContactsPresenterProvider;

  private om.a_2<c0_2<qe.l_2>> verifyEmailPresenterFactoryProvider;

  private om.a_2<c0_2<pk.q_2>> xpassPurchasePresenterFactoryProvider;

  private om.a_2<e2_2> errorReporterProvider;

  private om.a_2<c0_2<ee.i_2>> passwordResetPresenterFactoryProvider;

  private om.a_2<StudiosFragment> studiosFragmentProvider;

  private om.a_2<c0_2<lg.c_2>> inviteContactsPresenterFactoryProvider;

  private om.a_2<JoinClassPointsVerifyEmailFragment> joinClassPointsVerifyEmailFragmentProvider;

  private om.a_2<XpassPurchaseFragment> xpassPurchaseFragmentProvider;

  private om.a_2<l2_2> brandRepositoryProvider;

  private om.a_2<PasswordResetFragment> passwordResetFragmentProvider;

  private om.a_2<tg.x1_2> studioFilterPresenterProvider;

  private om.a_2<InviteContactsFragment> inviteContactsFragmentProvider;

  private om.a_2<zg.j_2> birthdayPresenterProvider;

  private om.a_2<qk.q_2> xpassSchedulePresenterProvider;

  private om.a_2<com.cyvator.core.v_2> resourcesProvider;

  private om.a_2<l1_2> spotSelectionPresenterProvider;

  private om.a_2<c0_2<ie.v_2>> studioFilterPresenterFactoryProvider;

  private om.a_2<c0_2<lg.a_2>> inviteContactsSettingsPresenterFactoryProvider;

  private om.a_2<c0_2<qe.g_2>> birthdayPresenterFactoryProvider;

  private om.a_2<c0_2<qk.q_2>> xpassSchedulePresenterFactoryProvider;

  private om.a_2<qg.d_2> emailCheckPresenterProvider;

  private om.a_2<c0_2<ie.s_2>> spotSelectionPresenterFactoryProvider;

  private om.a_2<StudioFilterFragment> studioFilterFragmentProvider;

  private om.a_2<InviteContactsSettingsFragment> inviteContactsSettingsFragmentProvider;

  private om.a_2<JoinClassPointsBirthdayFragment> joinClassPointsBirthdayFragmentProvider;

  private om.a_2<XpassScheduleFragment> xpassScheduleFragmentProvider;

  private om.a_2<c0_2<ee.b_2>> emailCheckPresenterFactoryProvider;

  private om.a_2<SpotSelectionFragment> spotSelectionFragmentProvider;

  private om.a_2<n1_2> performanceHistoryPresenterProvider;

  private om.a_2<com.cyvator.core.h_2> contactsRepositoryProvider;

  private om.a_2<lh.a_2> classRatingPresenterProvider;

  private om.a_2<sk.b0_2> xpassSearchPresenterProvider;

  private om.a_2<com.cyvator.core.mvp.e_2<?, ?, ?>> mvpComponentProvider;

  private om.a_2<th.n_2> studioDetailPresenterProvider;

  private om.a_2<c0_2<ce.g0_2>> performanceHistoryPresenterFactoryProvider;

  private om.a_2<kg.k_2> inviteContactListPresenterProvider;

  private om.a_2<c0_2<jf.b_2>> classRatingPresenterFactoryProvider;

  private om.a_2<c0_2<sk.b0_2>> xpassSearchPresenterFactoryProvider;

  /**
   * Handed to seven fragment providers: email check, studio selection, classes schedule, home,
   * instructor detail, web view and studios. The other fragment providers do without it.
   */
  private om.a_2<w9.b_2> fragmentHelperProvider;

  private om.a_2<c0_2<qf.b_2>> studioDetailPresenterFactoryProvider;

  private om.a_2<PerformanceHistoryFragment> performanceHistoryFragmentProvider;

  private om.a_2<c0_2<kg.k_2>> inviteContactListPresenterFactoryProvider;

  private om.a_2<ClassRatingFragment> classRatingFragmentProvider;

  private om.a_2<XpassSearchFragment> xpassSearchFragmentProvider;

  private om.a_2<EmailCheckFragment> emailCheckFragmentProvider;

  private om.a_2<StudioDetailFragment> studioDetailFragmentProvider;

  private om.a_2<k0_2> milestoneDetailPresenterProvider;

  private om.a_2<InviteContactListFragment> inviteContactListFragmentProvider;

  private om.a_2<gi.e_2> ratingFeedbackFragmentProvider;

  private om.a_2<uk.f_2> xpassSettingsPresenterProvider;

  private om.a_2<j1_2> locationClientProvider;

  private om.a_2<b1_2> instructorDetailPresenterProvider;

  private om.a_2<c0_2<ce.s_2>> milestoneDetailPresenterFactoryProvider;

  private om.a_2<zh.a_2> xpassDownloadPresenterProvider;

  private om.a_2<gi.h_2> ratingThanksFragmentProvider;

  private om.a_2<c0_2<uk.f_2>> xpassSettingsPresenterFactoryProvider;

  private om.a_2<qg.z_2> studioSelectionPresenterProvider;

  private om.a_2<c0_2<ie.p_2>> instructorDetailPresenterFactoryProvider;

  private om.a_2<MilestoneDetailFragment> milestoneDetailFragmentProvider;

  private om.a_2<c0_2<xf.c_2>> xpassDownloadPresenterFactoryProvider;

  private om.a_2<dj.b_2> xpassRepositoryProvider;

  private om.a_2<uk.c_2> xpassSettingsFragmentProvider;

  private om.a_2<c0_2<ee.r_2>> studioSelectionPresenterFactoryProvider;

  private om.a_2<InstructorDetailFragment> instructorDetailFragmentProvider;

  private om.a_2<pg.i0_2> manageFavoritesPresenterProvider;

  private om.a_2<XpassDownloadFragment> xpassDownloadFragmentProvider;

  private om.a_2<dj.c_2> xpassSessionProvider;

  private om.a_2<wk.y_2> xpassStudioPresenterProvider;

  /**
   * Read only by injectMainActivity, which calls the parent's r, D, F, b and f methods directly on
   * each injection rather than going through the provider fields. The nested provider classes get
   * the same object separately, through their constructors.
   */
  private final ParentComponent parent;

  /**
   * The Builder is the only caller; it passes in a new AppModule along with the three values it
   * collected.
   */
  private AppComponent(AppModule appModuleParam, ParentComponent appComponentParam,
      Context contextParam, com.cyvator.core.mvp.e_2<?, ?, ?> mvpComponentBuildParam) {
    // Stored before the init calls run, although those calls receive the parent as a parameter and
    // do not read this field.
    this.parent = appComponentParam;
    // The four init methods must run in this order. initProvidersB starts by reading
    // purchasePresenterFactoryProvider, which is set at the end of initProvidersA. initProvidersC
    // starts with rewardsCatalogPresenterProvider from the end of initProvidersB. initProvidersD
    // starts with xpassOfferPromoPresenterFactoryProvider from the end of initProvidersC.
    // Reordering them would hand null fields to factories.
    initProvidersA(appModuleParam, appComponentParam, contextParam, mvpComponentBuildParam);
    initProvidersB(appModuleParam, appComponentParam, contextParam, mvpComponentBuildParam);
    initProvidersC(appModuleParam, appComponentParam, contextParam, mvpComponentBuildParam);
    initProvidersD(appModuleParam, appComponentParam, contextParam, mvpComponentBuildParam);

  }

  /**
   * Returns a new Builder on each call. All three setters have to be called before build(), which
   * passes each stored value to il.h_2.a along with its expected class before constructing the
   * component.
   */
  public static AppComponentBase.Builder builder() {
    return new Builder();
  }

  /**
   * Fills the activity in a fixed sequence: first the presenter factory through
   * com.cyvator.core.mvp.f_2.a, then six qc.i_2 setters. Four of the parent calls match nested
   * providers: r is the method AnalyticsProvider calls, F is PreferenceStoreProvider's, b is
   * SessionProvider's and f is ErrorReporterProvider's. D has no nested provider in this class.
   * Each parent result goes through il.h_2.c with the non-null message before the activity
   * receives it.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    // providePresenterFactory creates a new c0_2 on every injection. Two activities injected one
    // after the other therefore get two factory objects around the same mainPresenterProvider.
    com.cyvator.core.mvp.f_2.a(instance, providePresenterFactory());
    qc.i_2.c(instance,
        il.h_2.c(parent.r(), "Cannot return null from a non-@Nullable component method"));
    // buildRouter runs here, at injection time, and rebuilds the whole map. No two injections
    // share a Router object.
    qc.i_2.e(instance, buildRouter());
    qc.i_2.a(instance,
        il.h_2.c(parent.D(), "Cannot return null from a non-@Nullable component method"));
    qc.i_2.f(instance,
        il.h_2.c(parent.F(), "Cannot return null from a non-@Nullable component method"));
    qc.i_2.b(instance,
        il.h_2.c(parent.b(), "Cannot return null from a non-@Nullable component method"));
    qc.i_2.d(instance,
        il.h_2.c(parent.f(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The screen presenters get their c0_2 factories from d0_2.a as providers. Here, instead, the
   * c0_2 is constructed directly around mainPresenterProvider.
   */
  private c0_2<com.cyvator.core.q0_2> providePresenterFactory() {
    return new c0_2<>(mainPresenterProvider);
  }

  /**
   * A new Router over a newly built map on every call. fragmentFactoryProvider, also typed as a
   * Router provider, is separate and is not used here.
   */
  private Router buildRouter() {
    return new Router(fragmentProviders());
  }

  /**
   * Builds the class-to-provider map with i7.i_2.a(92); 92 equals the number of .f entries that
   * follow. The raw (om.a_2) casts let each typed fragment provider be stored as a provider of
   * Fragment. Keys and order match fragmentProvidersProvider, and the XpassFragment entry is the
   * same delegate object. This method runs only from injectMainActivity, after the constructor has
   * finished and the delegate has been completed.
   */
  private Map<Class<? extends Fragment>, om.a_2<Fragment>> fragmentProviders() {
    // To add a screen, append an .f entry here and the matching .c entry in initProvidersD, and
    // keep both 92 arguments equal to the new entry count.
    return i7.i_2.<Class<? extends Fragment>, om.a_2<Fragment>>a(92).f(SplashFragment.class, (om.a_2) splashFragmentProvider).f(EmailCheckFragment.class, (om.a_2) emailCheckFragmentProvider).f(StudioSelectionFragment.class, (om.a_2) studioSelectionFragmentProvider).f(ClassesScheduleFragment.class, (om.a_2) classesScheduleFragmentProvider).f(LoginFragment.class, (om.a_2) loginFragmentProvider).f(RegisterFragment.class, (om.a_2) registerFragmentProvider).f(HomeFragment.class, (om.a_2) homeFragmentProvider).f(WaiverFragment.class, (om.a_2) waiverFragmentProvider).f(HealthCheckWaiverFragment.class, (om.a_2) healthCheckWaiverFragmentProvider).f(ClassesScheduleFilterFragment.class, (om.a_2) classesScheduleFilterFragmentProvider).f(PasswordResetFragment.class, (om.a_2) passwordResetFragmentProvider).f(SpotSelectionFragment.class, (om.a_2) spotSelectionFragmentProvider).f(StudioDetailFragment.class, (om.a_2) studioDetailFragmentProvider).f(InstructorDetailFragment.class, (om.a_2) instructorDetailFragmentProvider).f(ErrorContainerFragment.class, (om.a_2) errorContainerFragmentProvider).f(ClassDetailFragment.class, (om.a_2) classDetailFragmentProvider).f(AccountDetailFragment.class, (om.a_2) accountDetailFragmentProvider).f(BillingDetailFragment.class, (om.a_2) billingDetailFragmentProvider).f(PackagesFragment.class, (om.a_2) packagesFragmentProvider).f(UpdateBillingDetailsFragment.class, (om.a_2) updateBillingDetailsFragmentProvider).f(UpdateBankingDetailsFragment.class, (om.a_2) updateBankingDetailsFragmentProvider).f(PurchaseFragment.class, (om.a_2) purchaseFragmentProvider).f(WebViewFragment.class, (om.a_2) webViewFragmentProvider).f(MyPurchasesFragment.class, (om.a_2) myPurchasesFragmentProvider).f(ScheduleFragment.class, (om.a_2) scheduleFragmentProvider).f(EditProfileFragment.class, (om.a_2) editProfileFragmentProvider).f(PerformanceActivityFragment.class, (om.a_2) performanceActivityFragmentProvider).f(StudiosFragment.class, (om.a_2) studiosFragmentProvider).f(StudioFilterFragment.class, (om.a_2) studioFilterFragmentProvider).f(PerformanceHistoryFragment.class, (om.a_2) performanceHistoryFragmentProvider).f(MilestoneDetailFragment.class, (om.a_2) milestoneDetailFragmentProvider).f(ManageFavoritesFragment.class, (om.a_2) manageFavoritesFragmentProvider).f(PurchaseHistoryFragment.class, (om.a_2) purchaseHistoryFragmentProvider).f(MembershipDetailsFragment.class, (om.a_2) membershipDetailsFragmentProvider).f(NotificationSettingFragment.class, (om.a_2) notificationSettingFragmentProvider).f(OnboardingFragment.class, (om.a_2) onboardingFragmentProvider).f(BookingConfirmationFragment.class, (om.a_2) bookingConfirmationFragmentProvider).f(LogoutFragment.class, (om.a_2) logoutFragmentProvider).f(AccountSwitchFragment.class, (om.a_2) accountSwitchFragmentProvider).f(StudioSwitchFragment.class, (om.a_2) studioSwitchFragmentProvider).f(NewFeaturesTutorialSheet.class, (om.a_2) newFeaturesTutorialSheetProvider).f(ReferralSplashFragment.class, (om.a_2) referralSplashFragmentProvider).f(ReferFriendFragment.class, (om.a_2) referFriendFragmentProvider).f(YourDetailsFragment.class, (om.a_2) yourDetailsFragmentProvider).f(PhoneFragment.class, (om.a_2) phoneFragmentProvider).f(InviteContactsFragment.class, (om.a_2) inviteContactsFragmentProvider).f(InviteContactsSettingsFragment.class, (om.a_2) inviteContactsSettingsFragmentProvider).f(InviteContactListFragment.class, (om.a_2) inviteContactListFragmentProvider).f(XpassDownloadFragment.class, (om.a_2) xpassDownloadFragmentProvider).f(GoOnboardingFragment.class, (om.a_2) goOnboardingFragmentProvider).f(IndigoAppDownloadFragment.class, (om.a_2) indigoAppDownloadFragmentProvider).f(ChallengeCenterFragment.class, (om.a_2) challengeCenterFragmentProvider).f(ud.x_2.class, (om.a_2) classPointsTabFragmentProvider).f(ud.z_2.class, (om.a_2) classPointsInfoFragmentProvider).f(ClassPointsFragment.class, (om.a_2) classPointsFragmentProvider).f(wd.a_2.class, (om.a_2) rewardsCatalogFragmentProvider).f(JoinClassPointsFragment.class, (om.a_2) joinClassPointsFragmentProvider).f(MyRewardsFragment.class, (om.a_2) myRewardsFragmentProvider).f(MyActivityFragment.class, (om.a_2) myActivityFragmentProvider).f(ClassPointsRewardDetailFragment.class, (om.a_2) classPointsRewardDetailFragmentProvider).f(ClassPointsReferFriendPopupFragment.class, (om.a_2) classPointsReferFriendPopupFragmentProvider).f(JoinClassPointsVerifyEmailFragment.class, (om.a_2) joinClassPointsVerifyEmailFragmentProvider).f(JoinClassPointsBirthdayFragment.class, (om.a_2) joinClassPointsBirthdayFragmentProvider).f(ClassRatingFragment.class, (om.a_2) classRatingFragmentProvider).f(gi.e_2.class, (om.a_2) ratingFeedbackFragmentProvider).f(gi.h_2.class, (om.a_2) ratingThanksFragmentProvider).f(XpassAddCardFragment.class, (om.a_2) xpassAddCardFragmentProvider).f(XpassBookingAlertFragment.class, (om.a_2) xpassBookingAlertFragmentProvider).f(XpassPlansAlertFragment.class, (om.a_2) xpassPlansAlertFragmentProvider).f(XpassCardsFragment.class, (om.a_2) xpassCardsFragmentProvider).f(XpassChooseStudioFragment.class, (om.a_2) xpassChooseStudioFragmentProvider).f(XpassClassFragment.class, (om.a_2) xpassClassFragmentProvider).f(vj.e_2.class, (om.a_2) xpassDetailsFragmentProvider).f(bk.i_2.class, (om.a_2) xpassHomeFragmentProvider).f(XpassInstructorFragment.class, (om.a_2) xpassInstructorFragmentProvider).f(XpassIntroFragment.class, (om.a_2) xpassIntroFragmentProvider).f(XpassOnboardingFragment.class, (om.a_2) xpassOnboardingFragmentProvider).f(XpassPlansFragment.class, (om.a_2) xpassPlansFragmentProvider).f(XpassPurchaseFragment.class, (om.a_2) xpassPurchaseFragmentProvider).f(XpassScheduleFragment.class, (om.a_2) xpassScheduleFragmentProvider).f(XpassSearchFragment.class, (om.a_2) xpassSearchFragmentProvider).f(uk.c_2.class, (om.a_2) xpassSettingsFragmentProvider).f(XpassStudioFragment.class, (om.a_2) xpassStudioFragmentProvider).f(XpassTestUtilityFragment.class, (om.a_2) xpassTestUtilityFragmentProvider).f(XpassFragment.class, (om.a_2) xpassFragmentProvider).f(XpassFilterFragment.class, (om.a_2) xpassFilterFragmentProvider).f(XpassCitySearchFragment.class, (om.a_2) xpassCitySearchFragmentProvider).f(ok.h_2.class, (om.a_2) xpassPricingFragmentProvider).f(XpassOfferPromoFragment.class, (om.a_2) xpassOfferPromoFragmentProvider).f(XpassWaiverFragment.class, (om.a_2) xpassWaiverFragmentProvider).f(XpassAccountsFragment.class, (om.a_2) xpassAccountsFragmentProvider).f(XpassEmailFragment.class, (om.a_2) xpassEmailFragmentProvider).a();
  }

  /**
   * First setup stage: the parent-backed providers the early screens need, the main presenter, and
   * the screen chains from splash through the purchase presenter factory. Each parent-backed
   * provider is created just before its first consumer, so moving a screen above its inputs would
   * pass null into its factory.
   */
  private void initProvidersA(final AppModule appModuleParam,
      final ParentComponent appComponentParam, final Context contextParam,
      final com.cyvator.core.mvp.e_2<?, ?, ?> mvpComponentBuildParam) {

    // The app config, session, app settings, analytics and schedulers providers come first because
    // mainPresenterProvider, built right after them, takes all five.
    this.appConfigProvider = new AppConfigProvider(appComponentParam);

    this.sessionProvider = new SessionProvider(appComponentParam);

    this.appSettingsProvider = new AppSettingsProvider(appComponentParam);

    this.analyticsProvider = new AnalyticsProvider(appComponentParam);

    this.schedulersProvider = new SchedulersProvider(appComponentParam);

    this.mainPresenterProvider = og.k_2.a(appConfigProvider, sessionProvider, appSettingsProvider, analyticsProvider, schedulersProvider);

    this.featureFlagsProvider = new FeatureFlagsProvider(appComponentParam);

    this.accountRepositoryProvider = new AccountRepositoryProvider(appComponentParam);

    this.studioRepositoryProvider = new StudioRepositoryProvider(appComponentParam);

    // Must follow the studio and account repository providers it reads, and come before
    // splashPresenterProvider, which takes it.
    this.homeDataSourceProvider = eh.d0_2.a(studioRepositoryProvider, sessionProvider, accountRepositoryProvider);

    this.preferenceStoreProvider = new PreferenceStoreProvider(appComponentParam);

    this.splashPresenterProvider = rh.i_2.a(schedulersProvider, appConfigProvider, sessionProvider, featureFlagsProvider, accountRepositoryProvider, homeDataSourceProvider, preferenceStoreProvider);

    // The first instance of the chain used for every screen below. The presenter provider goes
    // through d0_2.a to become a c0_2 factory provider, and the fragment provider then receives
    // that factory, plus extra services for some screens.
    this.splashPresenterFactoryProvider = d0_2.a(splashPresenterProvider);

    this.splashFragmentProvider = ni.b_2.a(splashPresenterFactoryProvider);

    this.errorReporterProvider = new ErrorReporterProvider(appComponentParam);

    this.brandRepositoryProvider = new BrandRepositoryProvider(appComponentParam);

    this.resourcesProvider = new ResourcesProvider(appComponentParam);

    this.emailCheckPresenterProvider = qg.e_2.a(schedulersProvider, errorReporterProvider, brandRepositoryProvider, appSettingsProvider, resourcesProvider);

    this.emailCheckPresenterFactoryProvider = d0_2.a(emailCheckPresenterProvider);

    // The only place the mvp component from Builder.setMvpComponent enters the graph. Its sole
    // consumer is fragmentHelperProvider.
    this.mvpComponentProvider = il.f_2.a(mvpComponentBuildParam);

    // Combines the AppModule created in Builder.build() with the mvp component provider. It must
    // come after mvpComponentProvider and before the email-check fragment, its first consumer.
    this.fragmentHelperProvider = il.d_2.a(d_2.a(appModuleParam, mvpComponentProvider));

    this.emailCheckFragmentProvider = ed.e_2.a(emailCheckPresenterFactoryProvider, fragmentHelperProvider, analyticsProvider);

    this.locationClientProvider = new LocationClientProvider(appComponentParam);

    this.studioSelectionPresenterProvider = qg.a0_2.a(schedulersProvider, brandRepositoryProvider, sessionProvider, studioRepositoryProvider, resourcesProvider, errorReporterProvider, locationClientProvider);

    this.studioSelectionPresenterFactoryProvider = d0_2.a(studioSelectionPresenterProvider);

    this.studioSelectionFragmentProvider = ed.w_2.a(studioSelectionPresenterFactoryProvider, studioRepositoryProvider, fragmentHelperProvider);

    this.bookingRepositoryProvider = new BookingRepositoryProvider(appComponentParam);

    // Built from ug.b_2.a() with no other inputs. This one provider object goes to both the
    // classes-schedule presenter and the classes-schedule-filter presenter.
    this.scheduleFilterProvider = il.d_2.a(ug.b_2.a());

    // Takes thirteen inputs, the first being the result of a tg.b0_2.a() call. tg.b0_2.a() is
    // called again for the upcoming-classes section and for the instructor-detail presenter.
    this.classesSchedulePresenterProvider = s0_2.a(tg.b0_2.a(), preferenceStoreProvider, analyticsProvider, bookingRepositoryProvider, sessionProvider, studioRepositoryProvider, resourcesProvider, featureFlagsProvider, brandRepositoryProvider, accountRepositoryProvider, errorReporterProvider, scheduleFilterProvider, schedulersProvider);

    this.classesSchedulePresenterFactoryProvider = d0_2.a(classesSchedulePresenterProvider);

    this.classesScheduleFragmentProvider = kd.j_2.a(classesSchedulePresenterFactoryProvider, fragmentHelperProvider, analyticsProvider);

    this.loginPresenterProvider = qg.k_2.a(schedulersProvider, sessionProvider, accountRepositoryProvider, resourcesProvider, errorReporterProvider, studioRepositoryProvider);

    this.loginPresenterFactoryProvider = d0_2.a(loginPresenterProvider);

    this.loginFragmentProvider = ed.l_2.a(loginPresenterFactoryProvider);

    this.registerPresenterProvider = qg.r_2.a(schedulersProvider, errorReporterProvider, preferenceStoreProvider, studioRepositoryProvider);

    this.registerPresenterFactoryProvider = d0_2.a(registerPresenterProvider);

    this.registerFragmentProvider = ed.s_2.a(registerPresenterFactoryProvider);

    this.homeEventsProvider = c_2.a(appModuleParam);

    this.purchaseRepositoryProvider = new PurchaseRepositoryProvider(appComponentParam);

    // The home sections start here. All nine section providers must exist before
    // homeSectionsProvider collects them, and the home presenter reads them only through
    // homeSectionsRepositoryProvider.
    this.membershipSectionProvider = p0_2.a(purchaseRepositoryProvider, schedulersProvider, sessionProvider, accountRepositoryProvider, studioRepositoryProvider);

    this.profileSectionProvider = fh.j0_2.a(accountRepositoryProvider, schedulersProvider, resourcesProvider, homeDataSourceProvider, appSettingsProvider);

    this.upcomingClassesSectionProvider = fh.x_2.a(bookingRepositoryProvider, studioRepositoryProvider, sessionProvider, schedulersProvider, analyticsProvider, resourcesProvider, tg.b0_2.a(), errorReporterProvider);

    this.performanceStatsProvider = eh.g_2.a(studioRepositoryProvider, accountRepositoryProvider, sessionProvider, bookingRepositoryProvider);

    this.performanceSectionProvider = f1_2.a(performanceStatsProvider, accountRepositoryProvider, studioRepositoryProvider, schedulersProvider, analyticsProvider);

    this.promoSectionProvider = eh.h0_2.a(sessionProvider, appSettingsProvider, schedulersProvider, brandRepositoryProvider);

    this.packagesSectionProvider = y0_2.a(purchaseRepositoryProvider, sessionProvider, schedulersProvider, appSettingsProvider);

    this.brandsSectionProvider = fh.b0_2.a(brandRepositoryProvider, schedulersProvider, analyticsProvider);

    // The tutorial and referral sections take nothing but the preference store.
    this.tutorialSectionProvider = fh.h1_2.a(preferenceStoreProvider);

    this.referralSectionProvider = fh.r0_2.a(preferenceStoreProvider);

    // il.i_2.a is given 9, the number of .a calls that follow, one per section provider. A new
    // section needs its own .a call here, with that first argument kept equal to the count.
    this.homeSectionsProvider = il.i_2.<ye.l_2>a(9, 0).a(membershipSectionProvider).a(profileSectionProvider).a(upcomingClassesSectionProvider).a(performanceSectionProvider).a(promoSectionProvider).a(packagesSectionProvider).a(brandsSectionProvider).a(tutorialSectionProvider).a(referralSectionProvider).b();

    this.homeSectionsRepositoryProvider = eh.k_2.a(sessionProvider, studioRepositoryProvider, homeSectionsProvider);

    this.homeSettingsProvider = new HomeSettingsProvider(appComponentParam);

    // Takes twelve inputs, the first from eh.i_2.a(). homeSettingsProvider, created just above,
    // has no other consumer in this class.
    this.homePresenterProvider = eh.a0_2.a(eh.i_2.a(), homeEventsProvider, homeSectionsRepositoryProvider, schedulersProvider, analyticsProvider, sessionProvider, accountRepositoryProvider, studioRepositoryProvider, featureFlagsProvider, errorReporterProvider, homeSettingsProvider, preferenceStoreProvider);

    this.homePresenterFactoryProvider = d0_2.a(homePresenterProvider);

    // Besides its presenter factory, helper and analytics, the home fragment also takes the
    // session and preference-store providers directly.
    this.homeFragmentProvider = eg.g_2.a(homePresenterFactoryProvider, fragmentHelperProvider, analyticsProvider, sessionProvider, preferenceStoreProvider);

    // Created right before the waiver presenter, its first consumer. The phone presenter and the
    // invite-contact-list presenter in initProvidersB use it as well.
    this.phoneNumberUtilProvider = new PhoneNumberUtilProvider(appComponentParam);

    this.waiverPresenterProvider = qg.m0_2.a(schedulersProvider, preferenceStoreProvider, brandRepositoryProvider, sessionProvider, phoneNumberUtilProvider, accountRepositoryProvider, resourcesProvider, errorReporterProvider);

    this.waiverPresenterFactoryProvider = d0_2.a(waiverPresenterProvider);

    this.waiverFragmentProvider = ed.a0_2.a(waiverPresenterFactoryProvider);

    this.healthCheckWaiverPresenterProvider = xh.d_2.a(schedulersProvider, accountRepositoryProvider, resourcesProvider, sessionProvider);

    this.healthCheckWaiverPresenterFactoryProvider = d0_2.a(healthCheckWaiverPresenterProvider);

    this.healthCheckWaiverFragmentProvider = ui.c_2.a(healthCheckWaiverPresenterFactoryProvider);

    this.classesScheduleFilterPresenterProvider = ug.p_2.a(schedulersProvider, analyticsProvider, studioRepositoryProvider, sessionProvider, resourcesProvider, errorReporterProvider, scheduleFilterProvider);

    this.classesScheduleFilterPresenterFactoryProvider = d0_2.a(classesScheduleFilterPresenterProvider);

    this.classesScheduleFilterFragmentProvider = kd.g_2.a(classesScheduleFilterPresenterFactoryProvider);

    this.passwordResetPresenterProvider = qg.p_2.a(schedulersProvider, sessionProvider, resourcesProvider, errorReporterProvider);

    this.passwordResetPresenterFactoryProvider = d0_2.a(passwordResetPresenterProvider);

    this.passwordResetFragmentProvider = ed.n_2.a(passwordResetPresenterFactoryProvider);

    this.spotSelectionPresenterProvider = m1_2.a(schedulersProvider, bookingRepositoryProvider, sessionProvider, brandRepositoryProvider, resourcesProvider, errorReporterProvider);

    this.spotSelectionPresenterFactoryProvider = d0_2.a(spotSelectionPresenterProvider);

    this.spotSelectionFragmentProvider = kd.r_2.a(spotSelectionPresenterFactoryProvider);

    this.studioDetailPresenterProvider = th.o_2.a(schedulersProvider, brandRepositoryProvider, purchaseRepositoryProvider, sessionProvider, studioRepositoryProvider, resourcesProvider, analyticsProvider, errorReporterProvider);

    this.studioDetailPresenterFactoryProvider = d0_2.a(studioDetailPresenterProvider);

    this.studioDetailFragmentProvider = oi.d_2.a(studioDetailPresenterFactoryProvider);

    this.instructorDetailPresenterProvider = c1_2.a(schedulersProvider, preferenceStoreProvider, tg.b0_2.a(), sessionProvider, brandRepositoryProvider, bookingRepositoryProvider, studioRepositoryProvider, resourcesProvider, analyticsProvider, errorReporterProvider);

    this.instructorDetailPresenterFactoryProvider = d0_2.a(instructorDetailPresenterProvider);

    this.instructorDetailFragmentProvider = kd.o_2.a(instructorDetailPresenterFactoryProvider, fragmentHelperProvider, analyticsProvider);

    this.errorContainerPresenterProvider = rh.b_2.a(schedulersProvider, appConfigProvider, sessionProvider);

    this.errorContainerPresenterFactoryProvider = d0_2.a(errorContainerPresenterProvider);

    this.errorContainerFragmentProvider = ni.a_2.a(errorContainerPresenterFactoryProvider);

    this.classDetailPresenterProvider = yg.v_2.a(schedulersProvider, preferenceStoreProvider, bookingRepositoryProvider, studioRepositoryProvider, brandRepositoryProvider, sessionProvider, resourcesProvider, analyticsProvider, errorReporterProvider);

    this.classDetailPresenterFactoryProvider = d0_2.a(classDetailPresenterProvider);

    this.classDetailFragmentProvider = sd.d_2.a(classDetailPresenterFactoryProvider);

    this.accountDetailPresenterProvider = pg.h_2.a(schedulersProvider, sessionProvider, appSettingsProvider, purchaseRepositoryProvider, resourcesProvider, analyticsProvider, errorReporterProvider, preferenceStoreProvider, accountRepositoryProvider);

    this.accountDetailPresenterFactoryProvider = d0_2.a(accountDetailPresenterProvider);

    // Argument order here differs from most fragment providers: the session and studio providers
    // come before the presenter factory.
    this.accountDetailFragmentProvider = rc.b_2.a(sessionProvider, studioRepositoryProvider, accountDetailPresenterFactoryProvider);

    this.billingDetailPresenterProvider = rg.h_2.a(schedulersProvider, sessionProvider, analyticsProvider, errorReporterProvider);

    this.billingDetailPresenterFactoryProvider = d0_2.a(billingDetailPresenterProvider);

    this.billingDetailFragmentProvider = gd.a_2.a(billingDetailPresenterFactoryProvider, studioRepositoryProvider);

    this.packagesPresenterProvider = jh.a0_2.a(schedulersProvider, purchaseRepositoryProvider, preferenceStoreProvider, analyticsProvider, resourcesProvider, sessionProvider, bookingRepositoryProvider, studioRepositoryProvider, errorReporterProvider);

    this.packagesPresenterFactoryProvider = d0_2.a(packagesPresenterProvider);

    this.packagesFragmentProvider = di.h_2.a(packagesPresenterFactoryProvider, preferenceStoreProvider);

    this.updateBillingDetailsPresenterProvider = sg.j_2.a(schedulersProvider, sessionProvider, errorReporterProvider, resourcesProvider, analyticsProvider);

    this.updateBillingDetailsPresenterFactoryProvider = d0_2.a(updateBillingDetailsPresenterProvider);

    this.updateBillingDetailsFragmentProvider = id.s_2.a(updateBillingDetailsPresenterFactoryProvider);

    this.updateBankingDetailsPresenterProvider = sg.e_2.a(schedulersProvider, sessionProvider, errorReporterProvider, resourcesProvider, analyticsProvider);

    this.updateBankingDetailsPresenterFactoryProvider = d0_2.a(updateBankingDetailsPresenterProvider);

    this.updateBankingDetailsFragmentProvider = id.j_2.a(updateBankingDetailsPresenterFactoryProvider);

    this.purchasePresenterProvider = u0_2.a(schedulersProvider, purchaseRepositoryProvider, studioRepositoryProvider, sessionProvider, analyticsProvider, resourcesProvider, errorReporterProvider);

    // Last step of initProvidersA. The purchase fragment that consumes this factory is built as
    // the first step of initProvidersB.
    this.purchasePresenterFactoryProvider = d0_2.a(purchasePresenterProvider);

  }

  /**
   * Second setup stage: the purchase fragment, the account, performance, booking-confirmation,
   * referral and contact screens, and the start of the class-points screens. It creates the
   * parent-backed logout handler, contacts repository and class-points repository. It also reads
   * providers left by initProvidersA, such as performanceStatsProvider, homeDataSourceProvider and
   * registerPresenterFactoryProvider.
   */
  private void initProvidersB(final AppModule appModuleParam,
      final ParentComponent appComponentParam, final Context contextParam,
      final com.cyvator.core.mvp.e_2<?, ?, ?> mvpComponentBuildParam) {

    // Besides the factory from initProvidersA, the purchase fragment takes the studio repository
    // and the preference store.
    this.purchaseFragmentProvider = di.k_2.a(purchasePresenterFactoryProvider, studioRepositoryProvider, preferenceStoreProvider);

    this.webViewPresenterProvider = yh.b_2.a(schedulersProvider);

    this.webViewPresenterFactoryProvider = d0_2.a(webViewPresenterProvider);

    this.webViewFragmentProvider = vi.c_2.a(webViewPresenterFactoryProvider, fragmentHelperProvider);

    this.myPurchasesPresenterProvider = jh.l_2.a(schedulersProvider, purchaseRepositoryProvider, sessionProvider, appSettingsProvider, resourcesProvider, analyticsProvider, errorReporterProvider);

    this.myPurchasesPresenterFactoryProvider = d0_2.a(myPurchasesPresenterProvider);

    this.myPurchasesFragmentProvider = di.e_2.a(myPurchasesPresenterFactoryProvider);

    this.schedulePresenterProvider = ph.q_2.a(bookingRepositoryProvider, preferenceStoreProvider, sessionProvider, studioRepositoryProvider, accountRepositoryProvider, analyticsProvider, errorReporterProvider, resourcesProvider, schedulersProvider);

    this.schedulePresenterFactoryProvider = d0_2.a(schedulePresenterProvider);

    this.scheduleFragmentProvider = mi.f_2.a(schedulePresenterFactoryProvider);

    this.editProfilePresenterProvider = pg.x_2.a(schedulersProvider, accountRepositoryProvider, studioRepositoryProvider, featureFlagsProvider, resourcesProvider, errorReporterProvider);

    this.editProfilePresenterFactoryProvider = d0_2.a(editProfilePresenterProvider);

    this.editProfileFragmentProvider = rc.g_2.a(editProfilePresenterFactoryProvider, studioRepositoryProvider);

    // Uses performanceStatsProvider and homeDataSourceProvider from initProvidersA. It takes nine
    // inputs.
    this.performanceActivityPresenterProvider = i1_2.a(schedulersProvider, accountRepositoryProvider, sessionProvider, studioRepositoryProvider, performanceStatsProvider, resourcesProvider, homeDataSourceProvider, analyticsProvider, errorReporterProvider);

    this.performanceActivityPresenterFactoryProvider = d0_2.a(performanceActivityPresenterProvider);

    this.performanceActivityFragmentProvider = rc.z_2.a(performanceActivityPresenterFactoryProvider);

    this.studiosPresenterProvider = uh.l_2.a(schedulersProvider, brandRepositoryProvider, sessionProvider, accountRepositoryProvider, studioRepositoryProvider, analyticsProvider, resourcesProvider, errorReporterProvider, locationClientProvider);

    this.studiosPresenterFactoryProvider = d0_2.a(studiosPresenterProvider);

    this.studiosFragmentProvider = qi.l_2.a(studiosPresenterFactoryProvider, analyticsProvider, studioRepositoryProvider, fragmentHelperProvider);

    this.studioFilterPresenterProvider = y1_2.a(brandRepositoryProvider, resourcesProvider, analyticsProvider, featureFlagsProvider, sessionProvider, schedulersProvider);

    this.studioFilterPresenterFactoryProvider = d0_2.a(studioFilterPresenterProvider);

    this.studioFilterFragmentProvider = kd.u_2.a(studioFilterPresenterFactoryProvider);

    this.performanceHistoryPresenterProvider = o1_2.a(schedulersProvider, performanceStatsProvider, accountRepositoryProvider, studioRepositoryProvider, resourcesProvider);

    this.performanceHistoryPresenterFactoryProvider = d0_2.a(performanceHistoryPresenterProvider);

    this.performanceHistoryFragmentProvider = rc.b0_2.a(performanceHistoryPresenterFactoryProvider);

    this.milestoneDetailPresenterProvider = pg.l0_2.a(schedulersProvider, accountRepositoryProvider, sessionProvider);

    this.milestoneDetailPresenterFactoryProvider = d0_2.a(milestoneDetailPresenterProvider);

    this.milestoneDetailFragmentProvider = rc.q_2.a(milestoneDetailPresenterFactoryProvider);

    this.manageFavoritesPresenterProvider = pg.j0_2.a(schedulersProvider, sessionProvider, accountRepositoryProvider, resourcesProvider);

    this.manageFavoritesPresenterFactoryProvider = d0_2.a(manageFavoritesPresenterProvider);

    this.manageFavoritesFragmentProvider = rc.k_2.a(manageFavoritesPresenterFactoryProvider);

    this.purchaseHistoryPresenterProvider = jh.g0_2.a(schedulersProvider, bookingRepositoryProvider, resourcesProvider, sessionProvider, errorReporterProvider);

    this.purchaseHistoryPresenterFactoryProvider = d0_2.a(purchaseHistoryPresenterProvider);

    this.purchaseHistoryFragmentProvider = di.m_2.a(purchaseHistoryPresenterFactoryProvider);

    this.membershipDetailsPresenterProvider = jh.e_2.a(schedulersProvider, sessionProvider, resourcesProvider);

    this.membershipDetailsPresenterFactoryProvider = d0_2.a(membershipDetailsPresenterProvider);

    this.membershipDetailsFragmentProvider = di.b_2.a(membershipDetailsPresenterFactoryProvider);

    this.notificationSettingPresenterProvider = pg.x0_2.a(schedulersProvider, accountRepositoryProvider, analyticsProvider, errorReporterProvider);

    this.notificationSettingPresenterFactoryProvider = d0_2.a(notificationSettingPresenterProvider);

    this.notificationSettingFragmentProvider = rc.t_2.a(notificationSettingPresenterFactoryProvider);

    this.onboardingPresenterProvider = hh.b_2.a(schedulersProvider, sessionProvider, preferenceStoreProvider);

    this.onboardingPresenterFactoryProvider = d0_2.a(onboardingPresenterProvider);

    this.onboardingFragmentProvider = bi.a_2.a(onboardingPresenterFactoryProvider);

    this.bookingConfirmationPresenterProvider = tg.z_2.a(schedulersProvider, studioRepositoryProvider, sessionProvider, bookingRepositoryProvider, purchaseRepositoryProvider, accountRepositoryProvider, analyticsProvider, resourcesProvider, errorReporterProvider);

    this.bookingConfirmationPresenterFactoryProvider = d0_2.a(bookingConfirmationPresenterProvider);

    this.bookingConfirmationFragmentProvider = kd.c_2.a(bookingConfirmationPresenterFactoryProvider, preferenceStoreProvider);

    // Parent-backed and created just before its only consumer, the logout presenter.
    this.logoutHandlerProvider = new LogoutHandlerProvider(appComponentParam);

    this.logoutPresenterProvider = pg.b0_2.a(schedulersProvider, sessionProvider, logoutHandlerProvider);

    this.logoutPresenterFactoryProvider = d0_2.a(logoutPresenterProvider);

    this.logoutFragmentProvider = rc.j_2.a(logoutPresenterFactoryProvider);

    this.accountSwitchPresenterProvider = pg.q_2.a(schedulersProvider, brandRepositoryProvider, sessionProvider);

    this.accountSwitchPresenterFactoryProvider = d0_2.a(accountSwitchPresenterProvider);

    this.accountSwitchFragmentProvider = rc.e_2.a(accountSwitchPresenterFactoryProvider);

    this.studioSwitchPresenterProvider = pg.x1_2.a(schedulersProvider, errorReporterProvider, sessionProvider, brandRepositoryProvider);

    this.studioSwitchPresenterFactoryProvider = d0_2.a(studioSwitchPresenterProvider);

    this.studioSwitchFragmentProvider = rc.d0_2.a(studioSwitchPresenterFactoryProvider);

    this.newFeaturesTutorialPresenterProvider = n0_2.a(schedulersProvider);

    this.newFeaturesTutorialPresenterFactoryProvider = d0_2.a(newFeaturesTutorialPresenterProvider);

    this.newFeaturesTutorialSheetProvider = rc.s_2.a(newFeaturesTutorialPresenterFactoryProvider);

    this.referralSplashPresenterProvider = oh.b_2.a(schedulersProvider, errorReporterProvider);

    this.referralSplashPresenterFactoryProvider = d0_2.a(referralSplashPresenterProvider);

    this.referralSplashFragmentProvider = ki.a_2.a(referralSplashPresenterFactoryProvider);

    this.referFriendPresenterProvider = mh.c_2.a(schedulersProvider, errorReporterProvider);

    this.referFriendPresenterFactoryProvider = d0_2.a(referFriendPresenterProvider);

    this.referFriendFragmentProvider = ii.b_2.a(referFriendPresenterFactoryProvider);

    // YourDetailsFragment has no presenter of its own. It reuses registerPresenterFactoryProvider
    // from initProvidersA, the same factory provider the register fragment receives.
    this.yourDetailsFragmentProvider = ii.i_2.a(registerPresenterFactoryProvider);

    this.phonePresenterProvider = nh.g_2.a(schedulersProvider, preferenceStoreProvider, phoneNumberUtilProvider, errorReporterProvider);

    this.phonePresenterFactoryProvider = d0_2.a(phonePresenterProvider);

    this.phoneFragmentProvider = ji.c_2.a(phonePresenterFactoryProvider);

    this.inviteContactsPresenterProvider = lg.d_2.a(errorReporterProvider, schedulersProvider);

    this.inviteContactsPresenterFactoryProvider = d0_2.a(inviteContactsPresenterProvider);

    this.inviteContactsFragmentProvider = lg.h_2.a(inviteContactsPresenterFactoryProvider);

    // The settings presenter has no field: lg.b_2.a() takes no inputs, and its result goes
    // straight into d0_2.a.
    this.inviteContactsSettingsPresenterFactoryProvider = d0_2.a(lg.b_2.a());

    this.inviteContactsSettingsFragmentProvider = lg.n_2.a(inviteContactsSettingsPresenterFactoryProvider);

    // Created just before the invite-contact-list presenter, its only consumer.
    this.contactsRepositoryProvider = new ContactsRepositoryProvider(appComponentParam);

    this.inviteContactListPresenterProvider = kg.n_2.a(contactsRepositoryProvider, schedulersProvider, phoneNumberUtilProvider, errorReporterProvider);

    this.inviteContactListPresenterFactoryProvider = d0_2.a(inviteContactListPresenterProvider);

    this.inviteContactListFragmentProvider = kg.j_2.a(inviteContactListPresenterFactoryProvider);

    this.xpassDownloadPresenterProvider = zh.b_2.a(schedulersProvider);

    this.xpassDownloadPresenterFactoryProvider = d0_2.a(xpassDownloadPresenterProvider);

    this.xpassDownloadFragmentProvider = el.c_2.a(xpassDownloadPresenterFactoryProvider);

    this.goOnboardingPresenterProvider = dh.b_2.a(schedulersProvider);

    this.goOnboardingPresenterFactoryProvider = d0_2.a(goOnboardingPresenterProvider);

    this.goOnboardingFragmentProvider = cg.a_2.a(goOnboardingPresenterFactoryProvider);

    this.indigoAppDownloadPresenterProvider = gh.b_2.a(schedulersProvider);

    this.indigoAppDownloadPresenterFactoryProvider = d0_2.a(indigoAppDownloadPresenterProvider);

    // The session provider is listed before the presenter factory for this fragment.
    this.indigoAppDownloadFragmentProvider = jg.b_2.a(sessionProvider, indigoAppDownloadPresenterFactoryProvider);

    this.challengeCenterPresenterProvider = xg.h_2.a(schedulersProvider, brandRepositoryProvider, accountRepositoryProvider, errorReporterProvider, resourcesProvider);

    this.challengeCenterPresenterFactoryProvider = d0_2.a(challengeCenterPresenterProvider);

    this.challengeCenterFragmentProvider = qd.d_2.a(challengeCenterPresenterFactoryProvider);

    // Shared by seven presenters: tab, info, rewards catalog, reward detail, refer-friend popup,
    // verify email and birthday. It is therefore created before the first of them.
    this.classPointsRepositoryProvider = new ClassPointsRepositoryProvider(appComponentParam);

    this.classPointsTabPresenterProvider = zg.i0_2.a(schedulersProvider, classPointsRepositoryProvider, resourcesProvider);

    this.classPointsTabPresenterFactoryProvider = d0_2.a(classPointsTabPresenterProvider);

    this.classPointsTabFragmentProvider = ud.y_2.a(classPointsTabPresenterFactoryProvider);

    this.classPointsInfoPresenterProvider = zg.n0_2.a(schedulersProvider, classPointsRepositoryProvider, resourcesProvider);

    this.classPointsInfoPresenterFactoryProvider = d0_2.a(classPointsInfoPresenterProvider);

    this.classPointsInfoFragmentProvider = ud.a0_2.a(classPointsInfoPresenterFactoryProvider);

    // The factory built next from this provider is one of five factories the class-points fragment
    // takes in initProvidersC.
    this.classPointsPresenterProvider = zg.d_2.a(schedulersProvider, accountRepositoryProvider, sessionProvider, analyticsProvider, errorReporterProvider);

    this.classPointsPresenterFactoryProvider = d0_2.a(classPointsPresenterProvider);

    // Last step of initProvidersB. initProvidersC opens by wrapping this presenter provider.
    this.rewardsCatalogPresenterProvider = ah.e_2.a(schedulersProvider, classPointsRepositoryProvider, resourcesProvider, errorReporterProvider, accountRepositoryProvider);

  }

  /**
   * Third setup stage. It finishes the class-points and rating screens, then creates the xpass
   * repository, session, plans repository and studio store providers and builds the xpass screen
   * chains up to the offer-promo presenter factory. It also creates the XpassFragment delegate,
   * which initProvidersD completes.
   */
  private void initProvidersC(final AppModule appModuleParam,
      final ParentComponent appComponentParam, final Context contextParam,
      final com.cyvator.core.mvp.e_2<?, ?, ?> mvpComponentBuildParam) {

    this.rewardsCatalogPresenterFactoryProvider = d0_2.a(rewardsCatalogPresenterProvider);

    this.joinClassPointsPresenterProvider = zg.u_2.a(schedulersProvider, sessionProvider, studioRepositoryProvider);

    this.joinClassPointsPresenterFactoryProvider = d0_2.a(joinClassPointsPresenterProvider);

    // Takes five presenter factories: its own, the info and tab factories from initProvidersB, the
    // rewards-catalog factory made just above, and the join factory made just before. The separate
    // info, tab, rewards-catalog and join fragments get the same factory providers.
    this.classPointsFragmentProvider = ud.e_2.a(classPointsPresenterFactoryProvider, classPointsInfoPresenterFactoryProvider, classPointsTabPresenterFactoryProvider, rewardsCatalogPresenterFactoryProvider, joinClassPointsPresenterFactoryProvider);

    this.rewardsCatalogFragmentProvider = wd.b_2.a(rewardsCatalogPresenterFactoryProvider);

    this.joinClassPointsFragmentProvider = ud.j_2.a(joinClassPointsPresenterFactoryProvider);

    // Used only by the my-rewards presenter.
    this.rewardsRepositoryProvider = new RewardsRepositoryProvider(appComponentParam);

    this.myRewardsPresenterProvider = zg.d0_2.a(schedulersProvider, rewardsRepositoryProvider, resourcesProvider, errorReporterProvider);

    this.myRewardsPresenterFactoryProvider = d0_2.a(myRewardsPresenterProvider);

    this.myRewardsFragmentProvider = ud.v_2.a(myRewardsPresenterFactoryProvider);

    // Used only by the my-activity presenter.
    this.pointsActivityRepositoryProvider = new PointsActivityRepositoryProvider(appComponentParam);

    this.myActivityPresenterProvider = zg.z_2.a(schedulersProvider, pointsActivityRepositoryProvider, resourcesProvider, errorReporterProvider);

    this.myActivityPresenterFactoryProvider = d0_2.a(myActivityPresenterProvider);

    this.myActivityFragmentProvider = ud.r_2.a(myActivityPresenterFactoryProvider);

    this.rewardDetailPresenterProvider = bh.o_2.a(schedulersProvider, preferenceStoreProvider, studioRepositoryProvider, classPointsRepositoryProvider, analyticsProvider, errorReporterProvider, resourcesProvider, sessionProvider);

    this.rewardDetailPresenterFactoryProvider = d0_2.a(rewardDetailPresenterProvider);

    this.classPointsRewardDetailFragmentProvider = ae.h_2.a(rewardDetailPresenterFactoryProvider);

    this.referFriendPopupPresenterProvider = bh.e_2.a(schedulersProvider, classPointsRepositoryProvider, resourcesProvider, analyticsProvider, errorReporterProvider);

    this.referFriendPopupPresenterFactoryProvider = d0_2.a(referFriendPopupPresenterProvider);

    this.classPointsReferFriendPopupFragmentProvider = ae.d_2.a(referFriendPopupPresenterFactoryProvider);

    this.verifyEmailPresenterProvider = zg.s_2.a(schedulersProvider, classPointsRepositoryProvider, purchaseRepositoryProvider, sessionProvider, appSettingsProvider, resourcesProvider, analyticsProvider, errorReporterProvider);

    this.verifyEmailPresenterFactoryProvider = d0_2.a(verifyEmailPresenterProvider);

    this.joinClassPointsVerifyEmailFragmentProvider = ud.o_2.a(verifyEmailPresenterFactoryProvider);

    this.birthdayPresenterProvider = zg.k_2.a(schedulersProvider, classPointsRepositoryProvider, accountRepositoryProvider, sessionProvider, appSettingsProvider, resourcesProvider, analyticsProvider, errorReporterProvider);

    this.birthdayPresenterFactoryProvider = d0_2.a(birthdayPresenterProvider);

    this.joinClassPointsBirthdayFragmentProvider = ud.i_2.a(birthdayPresenterFactoryProvider);

    this.classRatingPresenterProvider = lh.b_2.a(schedulersProvider, accountRepositoryProvider, errorReporterProvider);

    this.classRatingPresenterFactoryProvider = d0_2.a(classRatingPresenterProvider);

    this.classRatingFragmentProvider = gi.d_2.a(classRatingPresenterFactoryProvider);

    // The rating, feedback and thanks fragment providers all sit on the one
    // classRatingPresenterFactoryProvider.
    this.ratingFeedbackFragmentProvider = gi.f_2.a(classRatingPresenterFactoryProvider);

    this.ratingThanksFragmentProvider = gi.i_2.a(classRatingPresenterFactoryProvider);

    // Most xpass presenters below take both this provider and the xpass session provider. Some
    // also take the app-wide session, analytics, schedulers or app-settings providers.
    this.xpassRepositoryProvider = new XpassRepositoryProvider(appComponentParam);

    this.xpassSessionProvider = new XpassSessionProvider(appComponentParam);

    this.xpassAddCardPresenterProvider = nj.p_2.a(xpassRepositoryProvider, xpassSessionProvider);

    this.xpassAddCardPresenterFactoryProvider = d0_2.a(xpassAddCardPresenterProvider);

    this.xpassAddCardFragmentProvider = nj.n_2.a(xpassAddCardPresenterFactoryProvider);

    this.xpassBookingAlertPresenterProvider = pj.o_2.a(analyticsProvider, xpassRepositoryProvider, xpassSessionProvider);

    this.xpassBookingAlertPresenterFactoryProvider = d0_2.a(xpassBookingAlertPresenterProvider);

    this.xpassBookingAlertFragmentProvider = pj.m_2.a(xpassBookingAlertPresenterFactoryProvider);

    // Parent-backed. It is used by the plans-alert, home, plans, pricing and offer-promo
    // presenters.
    this.xpassPlansRepositoryProvider = new XpassPlansRepositoryProvider(appComponentParam);

    // Derived from sessionProvider through dj.f_2.a. It feeds seven presenters: plans alert,
    // choose studio, home, plans, schedule, search and filter.
    this.xpassUserProvider = dj.f_2.a(sessionProvider);

    this.xpassPlansAlertPresenterProvider = mk.l_2.a(xpassPlansRepositoryProvider, xpassRepositoryProvider, xpassSessionProvider, xpassUserProvider);

    this.xpassPlansAlertPresenterFactoryProvider = d0_2.a(xpassPlansAlertPresenterProvider);

    this.xpassPlansAlertFragmentProvider = mk.j_2.a(xpassPlansAlertPresenterFactoryProvider);

    this.xpassCardsPresenterProvider = rj.j_2.a(xpassRepositoryProvider, xpassSessionProvider);

    this.xpassCardsPresenterFactoryProvider = d0_2.a(xpassCardsPresenterProvider);

    this.xpassCardsFragmentProvider = rj.h_2.a(xpassCardsPresenterFactoryProvider);

    // Parent-backed and used only by the choose-studio presenter.
    this.xpassStudioStoreProvider = new XpassStudioStoreProvider(appComponentParam);

    this.xpassChooseStudioPresenterProvider = sj.q_2.a(xpassRepositoryProvider, xpassSessionProvider, xpassStudioStoreProvider, sessionProvider, xpassUserProvider);

    this.xpassChooseStudioPresenterFactoryProvider = d0_2.a(xpassChooseStudioPresenterProvider);

    // Besides its factory, the choose-studio fragment also takes the app-wide studio repository.
    this.xpassChooseStudioFragmentProvider = sj.m_2.a(xpassChooseStudioPresenterFactoryProvider, studioRepositoryProvider);

    this.xpassClassPresenterProvider = gk.m_2.a(analyticsProvider, schedulersProvider, xpassRepositoryProvider, xpassSessionProvider);

    this.xpassClassPresenterFactoryProvider = d0_2.a(xpassClassPresenterProvider);

    this.xpassClassFragmentProvider = gk.j_2.a(xpassClassPresenterFactoryProvider);

    // The details presenter takes only the xpass repository, not the xpass session.
    this.xpassDetailsPresenterProvider = vj.h_2.a(xpassRepositoryProvider);

    this.xpassDetailsPresenterFactoryProvider = d0_2.a(xpassDetailsPresenterProvider);

    this.xpassDetailsFragmentProvider = vj.f_2.a(xpassDetailsPresenterFactoryProvider);

    this.xpassHomePresenterProvider = bk.n_2.a(analyticsProvider, schedulersProvider, xpassPlansRepositoryProvider, xpassRepositoryProvider, xpassSessionProvider, xpassUserProvider);

    this.xpassHomePresenterFactoryProvider = d0_2.a(xpassHomePresenterProvider);

    this.xpassHomeFragmentProvider = bk.j_2.a(xpassHomePresenterFactoryProvider);

    this.xpassInstructorPresenterProvider = ek.o_2.a(analyticsProvider, schedulersProvider, xpassRepositoryProvider, xpassSessionProvider);

    this.xpassInstructorPresenterFactoryProvider = d0_2.a(xpassInstructorPresenterProvider);

    this.xpassInstructorFragmentProvider = ek.j_2.a(xpassInstructorPresenterFactoryProvider);

    this.xpassIntroPresenterProvider = fk.g_2.a(xpassSessionProvider);

    this.xpassIntroPresenterFactoryProvider = d0_2.a(xpassIntroPresenterProvider);

    this.xpassIntroFragmentProvider = fk.e_2.a(xpassIntroPresenterFactoryProvider);

    this.xpassOnboardingPresenterProvider = ik.i_2.a(xpassSessionProvider, appSettingsProvider);

    this.xpassOnboardingPresenterFactoryProvider = d0_2.a(xpassOnboardingPresenterProvider);

    this.xpassOnboardingFragmentProvider = ik.g_2.a(xpassOnboardingPresenterFactoryProvider);

    this.xpassPlansPresenterProvider = kk.m_2.a(xpassPlansRepositoryProvider, xpassRepositoryProvider, xpassSessionProvider, xpassUserProvider);

    this.xpassPlansPresenterFactoryProvider = d0_2.a(xpassPlansPresenterProvider);

    this.xpassPlansFragmentProvider = kk.k_2.a(xpassPlansPresenterFactoryProvider);

    this.xpassPurchasePresenterProvider = pk.r_2.a(analyticsProvider, xpassRepositoryProvider, xpassSessionProvider);

    this.xpassPurchasePresenterFactoryProvider = d0_2.a(xpassPurchasePresenterProvider);

    this.xpassPurchaseFragmentProvider = pk.p_2.a(xpassPurchasePresenterFactoryProvider);

    this.xpassSchedulePresenterProvider = qk.r_2.a(schedulersProvider, analyticsProvider, xpassRepositoryProvider, xpassSessionProvider, xpassUserProvider);

    this.xpassSchedulePresenterFactoryProvider = d0_2.a(xpassSchedulePresenterProvider);

    this.xpassScheduleFragmentProvider = qk.o_2.a(xpassSchedulePresenterFactoryProvider);

    this.xpassSearchPresenterProvider = sk.c0_2.a(analyticsProvider, schedulersProvider, xpassRepositoryProvider, xpassSessionProvider, xpassUserProvider);

    this.xpassSearchPresenterFactoryProvider = d0_2.a(xpassSearchPresenterProvider);

    this.xpassSearchFragmentProvider = sk.y_2.a(xpassSearchPresenterFactoryProvider);

    this.xpassSettingsPresenterProvider = uk.g_2.a(xpassSessionProvider, xpassRepositoryProvider);

    this.xpassSettingsPresenterFactoryProvider = d0_2.a(xpassSettingsPresenterProvider);

    this.xpassSettingsFragmentProvider = uk.d_2.a(xpassSettingsPresenterFactoryProvider);

    this.xpassStudioPresenterProvider = wk.z_2.a(xpassRepositoryProvider);

    this.xpassStudioPresenterFactoryProvider = d0_2.a(xpassStudioPresenterProvider);

    this.xpassStudioFragmentProvider = wk.v_2.a(xpassStudioPresenterFactoryProvider);

    this.xpassTestUtilityPresenterProvider = xk.w_2.a(xpassRepositoryProvider, xpassSessionProvider);

    this.xpassTestUtilityPresenterFactoryProvider = d0_2.a(xpassTestUtilityPresenterProvider);

    this.xpassTestUtilityFragmentProvider = xk.u_2.a(xpassTestUtilityPresenterFactoryProvider);

    // Delegate breaks the cycle: the router's map holds this provider, and the
    // XpassFragment factory needs the router.
    this.xpassFragmentProvider = new il.c_2<>();

    // The filter presenter takes the xpass repository, the xpass user and analytics, but no xpass
    // session. Its factory provider serves both the filter fragment and the city-search fragment.
    this.xpassFilterPresenterProvider = zj.y_2.a(xpassRepositoryProvider, xpassUserProvider, analyticsProvider);

    this.xpassFilterPresenterFactoryProvider = d0_2.a(xpassFilterPresenterProvider);

    this.xpassFilterFragmentProvider = zj.r_2.a(xpassFilterPresenterFactoryProvider);

    this.xpassCitySearchFragmentProvider = zj.f_2.a(xpassFilterPresenterFactoryProvider);

    this.xpassPricingPresenterProvider = ok.k_2.a(xpassPlansRepositoryProvider, xpassRepositoryProvider);

    this.xpassPricingPresenterFactoryProvider = d0_2.a(xpassPricingPresenterProvider);

    this.xpassPricingFragmentProvider = ok.i_2.a(xpassPricingPresenterFactoryProvider);

    this.xpassOfferPromoPresenterProvider = hk.k_2.a(xpassPlansRepositoryProvider, xpassSessionProvider, xpassRepositoryProvider, appSettingsProvider);

    // Last step of initProvidersC. The offer-promo fragment that consumes this factory is built
    // first in initProvidersD.
    this.xpassOfferPromoPresenterFactoryProvider = d0_2.a(xpassOfferPromoPresenterProvider);

  }

  /**
   * Final setup stage. It builds the last four xpass screen chains, then the class-keyed fragment
   * map, the Router provider built from that map, and the xpass screen presenter. It ends by
   * completing the XpassFragment delegate, which needs the last two.
   */
  private void initProvidersD(final AppModule appModuleParam,
      final ParentComponent appComponentParam, final Context contextParam,
      final com.cyvator.core.mvp.e_2<?, ?, ?> mvpComponentBuildParam) {

    this.xpassOfferPromoFragmentProvider = hk.h_2.a(xpassOfferPromoPresenterFactoryProvider);

    // Besides the xpass repository and session, the waiver presenter takes the app-wide session
    // provider.
    this.xpassWaiverPresenterProvider = yk.n_2.a(xpassRepositoryProvider, xpassSessionProvider, sessionProvider);

    this.xpassWaiverPresenterFactoryProvider = d0_2.a(xpassWaiverPresenterProvider);

    this.xpassWaiverFragmentProvider = yk.l_2.a(xpassWaiverPresenterFactoryProvider);

    this.xpassAccountsPresenterProvider = lj.r_2.a(xpassRepositoryProvider, xpassSessionProvider);

    this.xpassAccountsPresenterFactoryProvider = d0_2.a(xpassAccountsPresenterProvider);

    this.xpassAccountsFragmentProvider = lj.p_2.a(xpassAccountsPresenterFactoryProvider);

    this.xpassEmailPresenterProvider = xj.s_2.a(xpassRepositoryProvider, xpassSessionProvider);

    this.xpassEmailPresenterFactoryProvider = d0_2.a(xpassEmailPresenterProvider);

    this.xpassEmailFragmentProvider = xj.q_2.a(xpassEmailPresenterFactoryProvider);

    // Built with il.g_2.b(92) and .c calls, with the same 92 keys in the same order as
    // fragmentProviders(), but stored once in a field. The XpassFragment entry is the delegate
    // object from initProvidersC, which has not yet been given its factory; the final step of this
    // method supplies it.
    this.fragmentProvidersProvider = il.g_2.<Class<? extends Fragment>, Fragment>b(92).c(SplashFragment.class, (om.a_2) splashFragmentProvider).c(EmailCheckFragment.class, (om.a_2) emailCheckFragmentProvider).c(StudioSelectionFragment.class, (om.a_2) studioSelectionFragmentProvider).c(ClassesScheduleFragment.class, (om.a_2) classesScheduleFragmentProvider).c(LoginFragment.class, (om.a_2) loginFragmentProvider).c(RegisterFragment.class, (om.a_2) registerFragmentProvider).c(HomeFragment.class, (om.a_2) homeFragmentProvider).c(WaiverFragment.class, (om.a_2) waiverFragmentProvider).c(HealthCheckWaiverFragment.class, (om.a_2) healthCheckWaiverFragmentProvider).c(ClassesScheduleFilterFragment.class, (om.a_2) classesScheduleFilterFragmentProvider).c(PasswordResetFragment.class, (om.a_2) passwordResetFragmentProvider).c(SpotSelectionFragment.class, (om.a_2) spotSelectionFragmentProvider).c(StudioDetailFragment.class, (om.a_2) studioDetailFragmentProvider).c(InstructorDetailFragment.class, (om.a_2) instructorDetailFragmentProvider).c(ErrorContainerFragment.class, (om.a_2) errorContainerFragmentProvider).c(ClassDetailFragment.class, (om.a_2) classDetailFragmentProvider).c(AccountDetailFragment.class, (om.a_2) accountDetailFragmentProvider).c(BillingDetailFragment.class, (om.a_2) billingDetailFragmentProvider).c(PackagesFragment.class, (om.a_2) packagesFragmentProvider).c(UpdateBillingDetailsFragment.class, (om.a_2) updateBillingDetailsFragmentProvider).c(UpdateBankingDetailsFragment.class, (om.a_2) updateBankingDetailsFragmentProvider).c(PurchaseFragment.class, (om.a_2) purchaseFragmentProvider).c(WebViewFragment.class, (om.a_2) webViewFragmentProvider).c(MyPurchasesFragment.class, (om.a_2) myPurchasesFragmentProvider).c(ScheduleFragment.class, (om.a_2) scheduleFragmentProvider).c(EditProfileFragment.class, (om.a_2) editProfileFragmentProvider).c(PerformanceActivityFragment.class, (om.a_2) performanceActivityFragmentProvider).c(StudiosFragment.class, (om.a_2) studiosFragmentProvider).c(StudioFilterFragment.class, (om.a_2) studioFilterFragmentProvider).c(PerformanceHistoryFragment.class, (om.a_2) performanceHistoryFragmentProvider).c(MilestoneDetailFragment.class, (om.a_2) milestoneDetailFragmentProvider).c(ManageFavoritesFragment.class, (om.a_2) manageFavoritesFragmentProvider).c(PurchaseHistoryFragment.class, (om.a_2) purchaseHistoryFragmentProvider).c(MembershipDetailsFragment.class, (om.a_2) membershipDetailsFragmentProvider).c(NotificationSettingFragment.class, (om.a_2) notificationSettingFragmentProvider).c(OnboardingFragment.class, (om.a_2) onboardingFragmentProvider).c(BookingConfirmationFragment.class, (om.a_2) bookingConfirmationFragmentProvider).c(LogoutFragment.class, (om.a_2) logoutFragmentProvider).c(AccountSwitchFragment.class, (om.a_2) accountSwitchFragmentProvider).c(StudioSwitchFragment.class, (om.a_2) studioSwitchFragmentProvider).c(NewFeaturesTutorialSheet.class, (om.a_2) newFeaturesTutorialSheetProvider).c(ReferralSplashFragment.class, (om.a_2) referralSplashFragmentProvider).c(ReferFriendFragment.class, (om.a_2) referFriendFragmentProvider).c(YourDetailsFragment.class, (om.a_2) yourDetailsFragmentProvider).c(PhoneFragment.class, (om.a_2) phoneFragmentProvider).c(InviteContactsFragment.class, (om.a_2) inviteContactsFragmentProvider).c(InviteContactsSettingsFragment.class, (om.a_2) inviteContactsSettingsFragmentProvider).c(InviteContactListFragment.class, (om.a_2) inviteContactListFragmentProvider).c(XpassDownloadFragment.class, (om.a_2) xpassDownloadFragmentProvider).c(GoOnboardingFragment.class, (om.a_2) goOnboardingFragmentProvider).c(IndigoAppDownloadFragment.class, (om.a_2) indigoAppDownloadFragmentProvider).c(ChallengeCenterFragment.class, (om.a_2) challengeCenterFragmentProvider).c(ud.x_2.class, (om.a_2) classPointsTabFragmentProvider).c(ud.z_2.class, (om.a_2) classPointsInfoFragmentProvider).c(ClassPointsFragment.class, (om.a_2) classPointsFragmentProvider).c(wd.a_2.class, (om.a_2) rewardsCatalogFragmentProvider).c(JoinClassPointsFragment.class, (om.a_2) joinClassPointsFragmentProvider).c(MyRewardsFragment.class, (om.a_2) myRewardsFragmentProvider).c(MyActivityFragment.class, (om.a_2) myActivityFragmentProvider).c(ClassPointsRewardDetailFragment.class, (om.a_2) classPointsRewardDetailFragmentProvider).c(ClassPointsReferFriendPopupFragment.class, (om.a_2) classPointsReferFriendPopupFragmentProvider).c(JoinClassPointsVerifyEmailFragment.class, (om.a_2) joinClassPointsVerifyEmailFragmentProvider).c(JoinClassPointsBirthdayFragment.class, (om.a_2) joinClassPointsBirthdayFragmentProvider).c(ClassRatingFragment.class, (om.a_2) classRatingFragmentProvider).c(gi.e_2.class, (om.a_2) ratingFeedbackFragmentProvider).c(gi.h_2.class, (om.a_2) ratingThanksFragmentProvider).c(XpassAddCardFragment.class, (om.a_2) xpassAddCardFragmentProvider).c(XpassBookingAlertFragment.class, (om.a_2) xpassBookingAlertFragmentProvider).c(XpassPlansAlertFragment.class, (om.a_2) xpassPlansAlertFragmentProvider).c(XpassCardsFragment.class, (om.a_2) xpassCardsFragmentProvider).c(XpassChooseStudioFragment.class, (om.a_2) xpassChooseStudioFragmentProvider).c(XpassClassFragment.class, (om.a_2) xpassClassFragmentProvider).c(vj.e_2.class, (om.a_2) xpassDetailsFragmentProvider).c(bk.i_2.class, (om.a_2) xpassHomeFragmentProvider).c(XpassInstructorFragment.class, (om.a_2) xpassInstructorFragmentProvider).c(XpassIntroFragment.class, (om.a_2) xpassIntroFragmentProvider).c(XpassOnboardingFragment.class, (om.a_2) xpassOnboardingFragmentProvider).c(XpassPlansFragment.class, (om.a_2) xpassPlansFragmentProvider).c(XpassPurchaseFragment.class, (om.a_2) xpassPurchaseFragmentProvider).c(XpassScheduleFragment.class, (om.a_2) xpassScheduleFragmentProvider).c(XpassSearchFragment.class, (om.a_2) xpassSearchFragmentProvider).c(uk.c_2.class, (om.a_2) xpassSettingsFragmentProvider).c(XpassStudioFragment.class, (om.a_2) xpassStudioFragmentProvider).c(XpassTestUtilityFragment.class, (om.a_2) xpassTestUtilityFragmentProvider).c(XpassFragment.class, (om.a_2) xpassFragmentProvider).c(XpassFilterFragment.class, (om.a_2) xpassFilterFragmentProvider).c(XpassCitySearchFragment.class, (om.a_2) xpassCitySearchFragmentProvider).c(ok.h_2.class, (om.a_2) xpassPricingFragmentProvider).c(XpassOfferPromoFragment.class, (om.a_2) xpassOfferPromoFragmentProvider).c(XpassWaiverFragment.class, (om.a_2) xpassWaiverFragmentProvider).c(XpassAccountsFragment.class, (om.a_2) xpassAccountsFragmentProvider).c(XpassEmailFragment.class, (om.a_2) xpassEmailFragmentProvider).b();

    // Placed after the map so that b0_2.a receives a filled field instead of null.
    this.fragmentFactoryProvider = b0_2.a(fragmentProvidersProvider);

    // Built from analytics, schedulers, the xpass session and the xpass repository.
    this.xpassScreenProvider = zk.n_2.a(analyticsProvider, schedulersProvider, xpassSessionProvider, xpassRepositoryProvider);

    this.xpassScreenLazy = d0_2.a(xpassScreenProvider);

    // Gives the delegate created in initProvidersC its XpassFragment factory, which takes the
    // Router provider and xpassScreenLazy. It must stay last: both arguments are assigned only in
    // the steps just above. Without it, the map's XpassFragment entry would be a delegate that
    // never received a factory.
    il.c_2.a(xpassFragmentProvider, zk.k_2.a(fragmentFactoryProvider, xpassScreenLazy));
  }

  /**
   * Reachable only on an instance returned by build(), so the provider fields are already set when
   * it runs.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  /**
   * Collects the three inputs build() requires. Each setter stores the value il.h_2.b returns for
   * its argument and returns this, so the calls can be chained in any order.
   */
  private static final class Builder implements AppComponentBase.Builder {
    private Context context;

    private ParentComponent parent;

    private com.cyvator.core.mvp.e_2<?, ?, ?> mvpComponent;

    @Override
    public Builder setMvpComponent(com.cyvator.core.mvp.e_2<?, ?, ?> mvpComponent) {
      this.mvpComponent = il.h_2.b(mvpComponent);
      return this;
    }

    @Override
    public Builder setAppComponent(ParentComponent parent) {
      // Named setAppComponent, but it takes the ParentComponent that becomes the parent field and
      // is passed to the nested provider classes.
      this.parent = il.h_2.b(parent);
      return this;
    }

    @Override
    public Builder setContext(Context context) {
      this.context = il.h_2.b(context);
      return this;
    }

    /**
     * Passes each of the three stored values to il.h_2.a along with its expected class, then
     * creates a new AppModule. Every component therefore gets its own module, which is the input
     * to fragmentHelperProvider and homeEventsProvider.
     */
    @Override
    public AppComponentBase build() {
      il.h_2.a(context, Context.class);
      il.h_2.a(parent, ParentComponent.class);
      il.h_2.a(mvpComponent, com.cyvator.core.mvp.e_2.class);
      return new AppComponent(new AppModule(), parent, context, mvpComponent);
    }
  }

  /**
   * Like the other nested providers, get() calls one parent method, runs the result through
   * il.h_2.c with the same message, and keeps no field for it, so each call reaches the parent
   * again. This one calls z(); its consumers are the main, splash and error-container presenters.
   */
  private static class AppConfigProvider implements om.a_2<dd.a_2> {
    private final ParentComponent component;

    AppConfigProvider(ParentComponent parent) {
      this.component = parent;
    }

    @Override
    public dd.a_2 get() {
      return il.h_2.c(component.z(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls parent b(), the same method injectMainActivity passes to qc.i_2.b. xpassUserProvider is
   * derived from this provider.
   */
  private static class SessionProvider implements om.a_2<qh.r_2> {
    private final ParentComponent component;

    SessionProvider(ParentComponent parent) {
      this.component = parent;
    }

    @Override
    public qh.r_2 get() {
      return il.h_2.c(component.b(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls parent c(). Its consumers include the email-check, account-detail, my-purchases,
   * verify-email, birthday and xpass onboarding and offer-promo presenters.
   */
  private static class AppSettingsProvider implements om.a_2<cd.b_2> {
    private final ParentComponent component;

    AppSettingsProvider(ParentComponent parent) {
      this.component = parent;
    }

    @Override
    public cd.b_2 get() {
      return il.h_2.c(component.c(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls parent r(), the same method injectMainActivity passes to qc.i_2.c. Several fragment
   * providers also receive it directly.
   */
  private static class AnalyticsProvider implements om.a_2<og.a_2> {
    private final ParentComponent component;

    AnalyticsProvider(ParentComponent parent) {
      this.component = parent;
    }

    @Override
    public og.a_2 get() {
      return il.h_2.c(component.r(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls parent t(). Nearly every app-side presenter and several xpass presenters take it.
   */
  private static class SchedulersProvider implements om.a_2<uf.b_2> {
    private final ParentComponent component;

    SchedulersProvider(ParentComponent parent) {
      this.component = parent;
    }

    @Override
    public uf.b_2 get() {
      return il.h_2.c(component.t(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls parent n(). Five presenters use it: splash, classes schedule, home, edit profile and
   * studio filter.
   */
  private static class FeatureFlagsProvider implements om.a_2<nf.a_2> {
    private final ParentComponent component;

    FeatureFlagsProvider(ParentComponent parent) {
      this.component = parent;
    }

    @Override
    public nf.a_2 get() {
      return il.h_2.c(component.n(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls parent o(). It is created before homeDataSourceProvider, which reads it.
   */
  private static class AccountRepositoryProvider implements om.a_2<e3_2> {
    private final ParentComponent component;

    AccountRepositoryProvider(ParentComponent parent) {
      this.component = parent;
    }

    @Override
    public e3_2 get() {
      return il.h_2.c(component.o(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls parent k(). Some fragment providers, such as studio selection and account detail, take
   * it directly besides their presenters.
   */
  private static class StudioRepositoryProvider implements om.a_2<qh.e1_2> {
    private final ParentComponent component;

    StudioRepositoryProvider(ParentComponent parent) {
      this.component = parent;
    }

    @Override
    public qh.e1_2 get() {
      return il.h_2.c(component.k(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls parent F(), the same method injectMainActivity passes to qc.i_2.f.
   */
  private static class PreferenceStoreProvider implements om.a_2<PreferenceStore> {
    private final ParentComponent component;

    PreferenceStoreProvider(ParentComponent parent) {
      this.component = parent;
    }

    @Override
    public PreferenceStore get() {
      return il.h_2.c(component.F(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls parent f(), the same method injectMainActivity passes to qc.i_2.d.
   */
  private static class ErrorReporterProvider implements om.a_2<e2_2> {
    private final ParentComponent component;

    ErrorReporterProvider(ParentComponent parent) {
      this.component = parent;
    }

    @Override
    public e2_2 get() {
      return il.h_2.c(component.f(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls parent a(). It is created before the email-check presenter, its first consumer.
   */
  private static class BrandRepositoryProvider implements om.a_2<l2_2> {
    private final ParentComponent component;

    BrandRepositoryProvider(ParentComponent parent) {
      this.component = parent;
    }

    @Override
    public l2_2 get() {
      return il.h_2.c(component.a(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls parent B(). It is created before the email-check presenter, its first consumer.
   */
  private static class ResourcesProvider implements om.a_2<com.cyvator.core.v_2> {
    private final ParentComponent component;

    ResourcesProvider(ParentComponent parent) {
      this.component = parent;
    }

    @Override
    public com.cyvator.core.v_2 get() {
      return il.h_2.c(component.B(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls parent s(). Only the studio-selection and studios presenters use it.
   */
  private static class LocationClientProvider implements om.a_2<j1_2> {
    private final ParentComponent component;

    LocationClientProvider(ParentComponent parent) {
      this.component = parent;
    }

    @Override
    public j1_2 get() {
      return il.h_2.c(component.s(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls parent u(). It feeds the schedule, booking, class-detail, packages and purchase-history
   * presenters, among others.
   */
  private static class BookingRepositoryProvider implements om.a_2<o0_2> {
    private final ParentComponent component;

    BookingRepositoryProvider(ParentComponent parent) {
      this.component = parent;
    }

    @Override
    public o0_2 get() {
      return il.h_2.c(component.u(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls parent y(). It is created before the home membership section, its first consumer.
   */
  private static class PurchaseRepositoryProvider implements om.a_2<x1_2> {
    private final ParentComponent component;

    PurchaseRepositoryProvider(ParentComponent parent) {
      this.component = parent;
    }

    @Override
    public x1_2 get() {
      return il.h_2.c(component.y(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls parent C(). The home presenter is its only consumer.
   */
  private static class HomeSettingsProvider implements om.a_2<og.n_2> {
    private final ParentComponent component;

    HomeSettingsProvider(ParentComponent parent) {
      this.component = parent;
    }

    @Override
    public og.n_2 get() {
      return il.h_2.c(component.C(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls parent d(). It is used by the waiver, phone and invite-contact-list presenters.
   */
  private static class PhoneNumberUtilProvider implements om.a_2<a2_2> {
    private final ParentComponent component;

    PhoneNumberUtilProvider(ParentComponent parent) {
      this.component = parent;
    }

    @Override
    public a2_2 get() {
      return il.h_2.c(component.d(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls parent e(). The logout presenter is its only consumer.
   */
  private static class LogoutHandlerProvider implements om.a_2<og.m_2> {
    private final ParentComponent component;

    LogoutHandlerProvider(ParentComponent parent) {
      this.component = parent;
    }

    @Override
    public og.m_2 get() {
      return il.h_2.c(component.e(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls parent p(). The invite-contact-list presenter is its only consumer.
   */
  private static class ContactsRepositoryProvider implements om.a_2<com.cyvator.core.h_2> {
    private final ParentComponent component;

    ContactsRepositoryProvider(ParentComponent parent) {
      this.component = parent;
    }

    @Override
    public com.cyvator.core.h_2 get() {
      return il.h_2.c(component.p(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls parent G(). It feeds the seven class-points presenters that initProvidersB and
   * initProvidersC build.
   */
  private static class ClassPointsRepositoryProvider implements om.a_2<h1_2> {
    private final ParentComponent component;

    ClassPointsRepositoryProvider(ParentComponent parent) {
      this.component = parent;
    }

    @Override
    public h1_2 get() {
      return il.h_2.c(component.G(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls parent A(). The my-rewards presenter is its only consumer.
   */
  private static class RewardsRepositoryProvider implements om.a_2<ih.f_2> {
    private final ParentComponent component;

    RewardsRepositoryProvider(ParentComponent parent) {
      this.component = parent;
    }

    @Override
    public ih.f_2 get() {
      return il.h_2.c(component.A(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls parent w(). The my-activity presenter is its only consumer.
   */
  private static class PointsActivityRepositoryProvider implements om.a_2<ih.c_2> {
    private final ParentComponent component;

    PointsActivityRepositoryProvider(ParentComponent parent) {
      this.component = parent;
    }

    @Override
    public ih.c_2 get() {
      return il.h_2.c(component.w(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls parent q(). Almost every xpass presenter takes it.
   */
  private static class XpassRepositoryProvider implements om.a_2<dj.b_2> {
    private final ParentComponent component;

    XpassRepositoryProvider(ParentComponent parent) {
      this.component = parent;
    }

    @Override
    public dj.b_2 get() {
      return il.h_2.c(component.q(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls parent g(). It pairs with the xpass repository provider in most xpass presenters.
   */
  private static class XpassSessionProvider implements om.a_2<dj.c_2> {
    private final ParentComponent component;

    XpassSessionProvider(ParentComponent parent) {
      this.component = parent;
    }

    @Override
    public dj.c_2 get() {
      return il.h_2.c(component.g(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls parent h(). It serves the plans-related xpass presenters and the xpass home presenter.
   */
  private static class XpassPlansRepositoryProvider implements om.a_2<dj.a_2> {
    private final ParentComponent component;

    XpassPlansRepositoryProvider(ParentComponent parent) {
      this.component = parent;
    }

    @Override
    public dj.a_2 get() {
      return il.h_2.c(component.h(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls parent l(). The xpass choose-studio presenter is its only consumer.
   */
  private static class XpassStudioStoreProvider implements om.a_2<fl.a_2> {
    private final ParentComponent component;

    XpassStudioStoreProvider(ParentComponent parent) {
      this.component = parent;
    }

    @Override
    public fl.a_2 get() {
      return il.h_2.c(component.l(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
