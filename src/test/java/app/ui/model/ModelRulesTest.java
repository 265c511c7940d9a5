/*
 * Checks the mappings that the listed models hold: each FragmentModel names its ScreenId and each
 * SdkRequest names its FlowAction. Both checks are tables of pairs, and each mapping must also be
 * one-to-one. Other tests check three further behaviours. SecopticSdkRequest's request type
 * depends on isOnline. ViewUtils.postCallback chooses the logout action from its int argument.
 * Requests that hold a PIN keep it out of toString, while equals still tells PINs and user ids
 * apart.
 */
package app.ui.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import app.auth.action.FlowAction;
import app.auth.callback.AuthCallback;
import app.menu.model.screen.*;
import app.sdk.model.*;
import app.ui.helpers.ViewUtils;
import app.ui.model.activation.*;
import app.ui.model.transaction.*;
import com.selrira.midapp.ast.api.enums.AstConfirmation;
import com.selrira.midapp.ast.api.enums.AstDeviceType;
import d.a.a.navigation.*;

import org.junit.Test;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

/** The models that pick a screen or an SDK flow, and the config's defaults. */
public class ModelRulesTest {
    /**
     * Never filled: one shared empty map serves every constructor that takes a map.
     */
    static final HashMap<String, String> MAP = new HashMap<>();
    /**
     * Held as chars so the toString check can look for both "4711" and the "4, 7" that
     * Arrays.toString gives, as in "[4, 7, 1, 1]".
     */
    static final char[] PIN = "4711".toCharArray();

    @Test
    public void eachScreenModelOpensItsOwnScreen() {
        // Alternates a model and the ScreenId it must report: 31 pairs in 62 entries, since the
        // trailing comma adds none.
        Object[] pairs = {
            new AboutTemplateFragmentModel(), ScreenId.ABOUT_TEMPLATE_FRAGMENT,
            new AppToAppOtpWithoutDataFragmentModel("1", "n", "r"), ScreenId.APP_TO_APP_WITHOUT_DATA_SCREEN,
            new AppToAppWithDataFragmentModel("1", MAP, "r"), ScreenId.APP_TO_APP_WITH_DATA_SCREEN,
            new ChangeNameFragmentModel("u", "a", "c", ActivationSource.FROM_POST_LOGIN_MENU), ScreenId.MENU_CHANGE_USER_NAME_SCREEN,
            new ForgotPinFragmentModel(LoginSource.FROM_LOGIN), ScreenId.FORGOT_PIN_SCREEN,
            new LoginSelectionFragmentModel(AuthAction.OTP), ScreenId.LOGIN_SELECTION_FRAGMENT,
            new MenuChangePinFragmentModel(), ScreenId.MENU_CHANGE_PIN_SCREEN,
            new MenuContactFragmentModel(), ScreenId.MENU_CONTACT_SCREEN,
            new MenuDeleteUserFragmentModel(), ScreenId.MENU_DELETE_USER_SCREEN,
            new MenuFragmentModel(LoginState.POST_LOGIN_ONLINE), ScreenId.MENU_SCREEN,
            new MenuInfoFragmentModel(), ScreenId.MENU_INFO_RETCHILES_SCREEN,
            new OtpWhenOnlineFragmentModel("1", 3, true, true), ScreenId.OTP_WHEN_ONLINE_SCREEN,
            new RefreshFragmentModel(), ScreenId.REFRESH_SCREEN,
            new SecOpticOtpFragmentModel(true, MAP, "f", "1", false), ScreenId.SECOPTIC_OTP_SCREEN,
            new SecOpticQrFragmentModel(false), ScreenId.SECOPTIC_QR_SCREEN,
            new ViewInfoWebModel("t", "https://x", "h"), ScreenId.MENU_VIEW_INFO_RETCHILES_SCREEN,
            new WebToAppOtpWithoutDataModel("1", "r"), ScreenId.WEB_TO_APP_WITHOUT_DATA_SCREEN,
            new WebToAppWithDataModel("1", MAP, "r"), ScreenId.WEB_TO_APP_WITH_DATA_SCREEN,
            new ActivationChangeNameModel(), ScreenId.ACTIVATION_CHANGE_USER_NAME_SCREEN,
            new ActivationManualPasswordModel("u", "a", "t"), ScreenId.ACTIVATION_MANUAL_PASSWORD,
            new ActivationManualUserIdModel(), ScreenId.ACTIVATION_MANUAL_USERID,
            new ActivationQrModel(), ScreenId.ACTIVATION_QR,
            new ActivationUseExistingPasswordModel("u", "a", "t"), ScreenId.ACTIVATION_USE_EXISTING_PASSWORD,
            new PinSelectionModel("u", "a", "t"), ScreenId.ACTIVATION_PIN_SELECTION,
            new TransactionDisplayModel(), ScreenId.TRANSACTION_DISPLAY_SCREEN,
            new TransactionPinRequiredModel("u", true, "h"), ScreenId.TRANSACTION_PIN_REQUIRED_SCREEN,
            new TransactionTypeExpandableModel("m"), ScreenId.TRANSACTION_TYPE_EXPANDABLE_SCREEN,
            new TransactionTypeLoginModel(null), ScreenId.TRANSACTION_TYPE_LOGIN_SCREEN,
            new TransactionTypeOtherCaseModel("m"), ScreenId.TRANSACTION_TYPE_OTHER_CASE_SCREEN,
            new TransactionTypeTextModel("m"), ScreenId.TRANSACTION_TYPE_TEXT_SCREEN,
            new TransactionTypeTransModel("1", MAP, "r"), ScreenId.TRANSACTION_TYPE_TRANS_SCREEN,
        };
        EnumSet<ScreenId> seen = EnumSet.noneOf(ScreenId.class);
        for (int i = 0; i < pairs.length; i += 2) {
            // The model's class name is the failure message, so a wrong entry names itself.
            assertEquals(pairs[i].getClass().getSimpleName(), pairs[i + 1], ((FragmentModel) pairs[i]).getScreen());
            // Collects each expected id; if an id repeats, the set ends up smaller than the pair
            // count.
            seen.add((ScreenId) pairs[i + 1]);
        }
        // 62 / 2 = 31, so all 31 expected ids must differ and no two models may share a screen.
        assertEquals(pairs.length / 2, seen.size());
    }

    @Test
    public void eachSdkRequestRunsItsOwnFlow() {
        // Same layout for requests and their FlowAction, in 30 pairs. The single-type import of
        // app.auth.action.FlowAction wins over the d.a.a.navigation wildcard, so the bare name
        // means the former; DoChangeSdkStateModel takes the navigation one, which is named in
        // full.
        Object[] pairs = {
            new AddUserSdkRequest(true), FlowAction.DO_ADD_USER,
            new ChangePinSdkRequest(PIN, PIN), FlowAction.DO_CHANGE_PIN,
            new ChangePinWithFpSdkRequest(PIN, PIN, true, PIN), FlowAction.DO_CHANGE_PIN_WITH_FP_REQUEST,
            new ChangeUserAliasSdkRequest("a", ActivationSource.FROM_PRE_ACTIVATION), FlowAction.DO_CHANGE_USER_ALIAS,
            new CustomChangeUserAliasSdkRequest("u", PIN), FlowAction.DO_CUSTOM_CHANGE_USER_ALIAS,
            new CustomDeleteUserSdkRequest("u", PIN), FlowAction.DO_CUSTOM_DELETE_USER,
            new CustomOtpSdkRequest("u", PIN, true, false), FlowAction.DO_CUSTOM_OTP,
            new DoActivationSdkModel("u", "a", PIN, PIN, PIN, AstDeviceType.VIRTUALDEVICE), FlowAction.DO_ACTIVATION,
            new DoChangeSdkStateModel(d.a.a.navigation.FlowAction.NONE, ""), FlowAction.DO_CHANGE_SDK_STATE,
            new DoCustomPinChangeSdkModel("u", PIN), FlowAction.DO_CUSTOM_CHANGE_PIN,
            new DoCustomSecopticSdkModel("u", PIN, MAP), FlowAction.DO_CUSTOM_OTP_WITH_DATA,
            new DoDeactivateUserSdkModel(), FlowAction.DELETE_USER,
            new DoFingerprintToggleSdkModel(), FlowAction.DO_TOGGLE_FP,
            new DoLoginForPinChangeResyncModel("u", PIN), FlowAction.DO_LOGIN_FOR_CHANGE_PIN_RESYNC,
            new DoLoginForResyncFromOnlineSdkModel("u", PIN), FlowAction.DO_LOGIN_FOR_RESYNC_FROM_ONLINE,
            new DoLoginForResyncSdkModel("u", PIN), FlowAction.DO_LOGIN_FOR_RESYNC,
            new DoLoginForTransactionSdkModel("u", PIN), FlowAction.DO_LOGIN_NORMAL_FOR_TRANSACTION,
            new DoLoginOtpWithDataSdkModel("u", PIN), FlowAction.DO_LOGIN_APP_TO_APP_WITH_DATA,
            new DoLoginOtpWithoutDataSdkModel("u", PIN), FlowAction.DO_LOGIN_APP_TO_APP_WITHOUT_DATA,
            new DoLoginSdkModel("u", PIN), FlowAction.DO_LOGIN_NORMAL,
            new DoLoginWebToAppWithDataSdkModel("u", PIN), FlowAction.DO_LOGIN_WEB_TO_APP_WITH_DATA,
            new DoLoginWebToAppWithoutDataSdkModel("u", PIN), FlowAction.DO_LOGIN_WEB_TO_APP_WITHOUT_DATA,
            new DoLogoutForActivationSdkModel("u", "a", PIN, PIN, PIN, AstDeviceType.VIRTUALDEVICE), FlowAction.DO_LOGOUT_FOR_ACTIVATION,
            new OtpWhenOnlineSdkRequest(), FlowAction.DO_OTP_WHEN_ONLINE,
            new PinRequiredSdkRequest(AstConfirmation.OK, PIN), FlowAction.DO_PIN_REQUIRED,
            new RegenerateOtpWebToAppSdkRequest(), FlowAction.DO_REGENERATE_OTP_WEB_TO_APP_WITHOUT_DATA,
            new ResetPinNavigationSdkRequest(), FlowAction.DO_RESET_PIN_NAVIGATION,
            new SetUserIdForOfflineOtpGenSdkRequest("u", PIN), FlowAction.DO_SET_USER_ID_FOR_OFFLINE_OTP_GEN,
            new SetUserIdForSecopticOfflineSdkRequest("u", PIN, MAP), FlowAction.DO_SET_USERID_FOR_SECOPTIC_OFFLINE,
            new TransactionSdkRequest(AstConfirmation.OK, "m"), FlowAction.DO_TRANSACTION,
        };
        EnumSet<FlowAction> seen = EnumSet.noneOf(FlowAction.class);
        for (int i = 0; i < pairs.length; i += 2) {
            // The cast fails with a ClassCastException if a listed object is not an SdkRequest.
            assertEquals(pairs[i].getClass().getSimpleName(), pairs[i + 1], ((SdkRequest) pairs[i]).getRequestType());
            seen.add((FlowAction) pairs[i + 1]);
        }
        // All 30 actions must differ.
        assertEquals(pairs.length / 2, seen.size());
    }

    @Test
    public void secopticFlowFollowsOnlineAndLogoutCarriesItsReason() {
        SecopticSdkRequest secoptic = new SecopticSdkRequest();
        // Without isOnline set, the request reports the offline flow; setting the public field
        // changes the result of the next call, so the type is worked out when it is asked for.
        assertEquals(FlowAction.DO_SECOPTIC_WHEN_OFFLINE, secoptic.getRequestType());
        secoptic.isOnline = true;
        assertEquals(FlowAction.DO_SECOPTIC_WHEN_ONLINE, secoptic.getRequestType());

        // With no argument the request reports the normal logout; an action passed in is reported
        // as given.
        assertEquals(FlowAction.DO_LOGOUT_NORMAL, new DoLogoutSdkModel().getRequestType());
        assertEquals(FlowAction.DO_LOGOUT_ON_BG, new DoLogoutSdkModel(FlowAction.DO_LOGOUT_ON_BG).getRequestType());
        // The observers' call: bit 1 asks for the default reason, whatever action is passed.
        List<SdkRequest> shown = new ArrayList<>();
        // Only showDialog does anything: it keeps each request, in order, for the asserts below.
        AuthCallback callback = new AuthCallback() {
            public void showScreen(FragmentModel fragmentModel) { }
            public void showDialog(SdkRequest sdkRequest) { shown.add(sdkRequest); }
            public void setCounter(int counter) { }
            public boolean isLoggedIn() { return true; }
        };
        ViewUtils.postCallback(FlowAction.DO_LOGOUT_FOR_SECOPTIC, 1, null, callback);
        ViewUtils.postCallback(FlowAction.DO_LOGOUT_FOR_SECOPTIC, 0, null, callback);
        // The first entry comes from the call with 1 and the second from the call with 0, so each
        // call hands its request to showDialog before it returns.
        assertEquals(FlowAction.DO_LOGOUT_NORMAL, shown.get(0).getRequestType());
        assertEquals(FlowAction.DO_LOGOUT_FOR_SECOPTIC, shown.get(1).getRequestType());
    }

    @Test
    public void requestsPrintNoPinAndMatchOnlyTheSamePin() {
        // Eleven requests, and each one takes the PIN array.
        SdkRequest[] withPin = {
            new ChangePinSdkRequest(PIN, PIN), new ChangePinWithFpSdkRequest(PIN, PIN, false, PIN),
            new CustomChangeUserAliasSdkRequest("u", PIN), new CustomDeleteUserSdkRequest("u", PIN),
            new CustomOtpSdkRequest("u", PIN, false, true), new DoCustomPinChangeSdkModel("u", PIN),
            new DoLoginSdkModel("u", PIN), new DoLoginForTransactionSdkModel("u", PIN),
            new PinRequiredSdkRequest(AstConfirmation.OK, PIN), new SetUserIdForOfflineOtpGenSdkRequest("u", PIN),
            new SetUserIdForSecopticOfflineSdkRequest("u", PIN, MAP),
        };
        for (SdkRequest request : withPin) {
            String text = request.toString();
            // Checks both the plain digits and the list form of the char array; either one in the
            // text fails the test, with the text as the message.
            assertFalse(text, text.contains("4711") || text.contains("4, 7"));
        }
        // Both requests get the same PIN array object; the next two pairs differ only in PIN, then
        // only in user id, and each pair must compare unequal.
        assertEquals(new DoLoginSdkModel("u", PIN), new DoLoginSdkModel("u", PIN));
        assertNotEquals(new DoLoginSdkModel("u", PIN), new DoLoginSdkModel("u", "4712".toCharArray()));
        assertNotEquals(new DoLoginSdkModel("u", PIN), new DoLoginSdkModel("v", PIN));
    }

}
