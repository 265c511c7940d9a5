/*
 * Handles clicks relayed from ChangeNameFragment as single-use view-id events. Back, cancel and
 * close ids call setCounter(1) on the fragment's listener. The change-name id checks the new alias
 * against the ids and aliases of stored users and shows an error popup on a clash. Otherwise it
 * sends a ChangeUserAliasSdkRequest through the listener in post-login menu mode, or opens a
 * PinSelectionModel screen in other modes. Mode and alias come from ChangeNameModes.resolveMode
 * and resolveValue, read again at each use. The fragment's listener, userList and, in post-login
 * mode, mainViewModel must be set before an event arrives, or an
 * UninitializedPropertyAccessException is thrown.
 */
package app.fragments;

import android.content.Context;

import com.selrira.consors.utils.InfoUtil;
import com.mcbbank.mcb2faapps.R;

import java.util.ArrayList;
import java.util.Collection;

import app.auth.callback.AuthCallback;
import app.interfaces.RouterInterface;
import d.a.a.navigation.ActivationSource;
import app.sdk.model.ChangeUserAliasSdkRequest;
import app.ui.helpers.ViewUtils;
import app.ui.model.activation.PinSelectionModel;
import app.ui.state.DialogRequest;
import app.ui.state.StatusType;
import app.user.model.User;
import app.util.SingleEvent;
import app.viewmodel.MainViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observes a LiveData of SingleEvent wrappers whose payload is an Integer view id; the type
 * parameter T is not used by the code.
 */
public final class ActionObserver<T> implements androidx.lifecycle.Observer {
    /**
     * The fragment whose listener, userList, mainViewModel and view model are read, and whose
     * pauseListenerEnabled flag is written, on each event.
     */
    public final ChangeNameFragment owner;

    public ActionObserver(ChangeNameFragment changeNameFragment) {
        this.owner = changeNameFragment;
    }

    @Override
    public void onChanged(Object event) {
        // consume() may yield null; a null payload ends the call with nothing done, not even the
        // flag change below.
        Integer num = (Integer) ((SingleEvent) event).consume();
        if (num != null) {
            int intValue = num.intValue();
            // Cleared for every consumed id, including ids that end up ignored at the final else.
            this.owner.pauseListenerEnabled = false;
            // Starts true for each event; only a match in the duplicate loop below turns it false.
            boolean aliasAvailable = true;
            // The three dismiss-style ids skip this block entirely and reach the setCounter(1)
            // call at the end of the method.
            if (!(intValue == R.id.back_btn || intValue == R.id.cancel_btn || intValue == R.id.close_btn)) {
                if (intValue == R.id.change_name_btn) {
                    String currentUserId;
                    // The current user id comes from the SDK token after the post-login menu, and
                    // from the view model's getUserId() otherwise.
                    if (ChangeNameModes.resolveMode(this.owner) == ActivationSource.FROM_POST_LOGIN_MENU) {
                        MainViewModel mainViewModel = this.owner.mainViewModel;
                        // Post-login mode needs mainViewModel initialised; otherwise this throws
                        // and the later throw null is never reached.
                        if (mainViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                            throw null;
                        }
                        currentUserId = mainViewModel.getSdkToken();
                    } else {
                        currentUserId = this.owner.getMyViewModel2().getUserId();
                    }
                    // Flat list in which each kept user adds two entries in a row, its id and then
                    // its alias, so the check below matches the new alias against either.
                    ArrayList arrayList = new ArrayList();
                    Collection<User> userList = this.owner.userList;
                    // An empty user list skips the duplicate check and goes straight to the
                    // mode-based dispatch in the outer else-if, so the alias is always accepted
                    // then.
                    if (userList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("userList");
                        throw null;
                    } else if (!userList.isEmpty()) {
                        Iterable<User> iterable = this.owner.userList;
                        if (iterable == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("userList");
                            throw null;
                        }
                        // collect ids and aliases of the other users (and of the current one before activation)
                        for (User user : iterable) {
                            // Logs the same current id once per user in the list.
                            timber.log.Timber.d(ViewUtils.concatPair("currentUser ", currentUserId), new Object[0]);
                            // Example: users (u1, alias1) and (u2, alias2), current id u1,
                            // post-login mode: the list becomes [u2, alias2], so alias2 is
                            // rejected and the user may keep alias1.
                            if (!Intrinsics.areEqual((Object) user.getUserId(), (Object) currentUserId)) {
                                arrayList.add(user.getUserId());
                                arrayList.add(user.getUserAlias());
                            }
                            // In pre-activation mode the current user's own id and alias are added
                            // as well, so in the example above alias1 would also be rejected.
                            if (Intrinsics.areEqual((Object) user.getUserId(), (Object) currentUserId) && ChangeNameModes.resolveMode(this.owner) == ActivationSource.FROM_PRE_ACTIVATION) {
                                arrayList.add(user.getUserId());
                                arrayList.add(user.getUserAlias());
                            }
                        }
                        timber.log.Timber.d("templist " + arrayList, new Object[0]);
                        // Every entry is checked, with no early exit; a single match is enough to
                        // clear aliasAvailable.
                        for (Object entry : arrayList) {
                            // The alias is resolved again on each pass; a null alias throws a
                            // NullPointerException, so with a non-empty list a null alias never
                            // reaches the requests below.
                            Object alias = ChangeNameModes.resolveValue(this.owner);
                            if (alias == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (Intrinsics.areEqual((Object) (String) entry, (Object) (String) alias)) {
                                aliasAvailable = false;
                            }
                        }
                        // On a clash, a popup is shown and the method returns without sending any
                        // request or changing screens.
                        if (!aliasAvailable) {
                            InfoUtil instance = InfoUtil.INSTANCE;
                            Context requireContext = this.owner.requireContext();
                            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                            // Each of the three getContext() calls must return non-null; if the
                            // fragment is detached, a NullPointerException is thrown before any
                            // popup appears.
                            Context context = this.owner.getContext();
                            if (context != null) {
                                String resourceStringChecked = ViewUtils.getResourceStringChecked(context, "context!!", R.string.pop_up_error_same_username_multiuser_title, "context!!.resources.getS\u2026username_multiuser_title)");
                                Context context2 = this.owner.getContext();
                                if (context2 != null) {
                                    String resourceStringChecked2 = ViewUtils.getResourceStringChecked(context2, "context!!", R.string.pop_up_error_same_username_multiuser_content, "context!!.resources.getS\u2026ername_multiuser_content)");
                                    StatusType statusType = StatusType.ERROR;
                                    Context context3 = this.owner.getContext();
                                    if (context3 != null) {
                                        // DismissDialogAction.INSTANCE is the popup's button
                                        // action, which only closes the dialog; the user stays on
                                        // this screen to pick another alias.
                                        instance.showPopUp(requireContext, new DialogRequest.ShowPopup(resourceStringChecked, resourceStringChecked2, statusType, ViewUtils.getResourceStringChecked(context3, "context!!", R.string.pop_up_error_same_username_multiuser_title_ok_button, "context!!.resources.getS\u2026ultiuser_title_ok_button)"), DismissDialogAction.INSTANCE));
                                        return;
                                    }
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Intrinsics.throwNpe();
                            throw null;
                        } else if (ChangeNameModes.resolveMode(this.owner) == ActivationSource.FROM_POST_LOGIN_MENU) {
                            RouterInterface listener = this.owner.listener;
                            if (listener != null) {
                                Object alias = ChangeNameModes.resolveValue(this.owner);
                                if (alias == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                listener.sendRequest(new ChangeUserAliasSdkRequest((String) alias, ChangeNameModes.resolveMode(this.owner)));
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("listener");
                            throw null;
                        } else {
                            // Accepted alias in any other mode: the listener is used as an
                            // AuthCallback to open PIN selection with the view model's user id,
                            // the alias and the activation code.
                            AuthCallback listener = this.owner.listener;
                            if (listener != null) {
                                String userId = this.owner.getMyViewModel2().getUserId();
                                Object alias = ChangeNameModes.resolveValue(this.owner);
                                if (alias == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                listener.showScreen(new PinSelectionModel(userId, (String) alias, this.owner.getMyViewModel2().getActCode()));
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("listener");
                            throw null;
                        }
                    } else if (ChangeNameModes.resolveMode(this.owner) == ActivationSource.FROM_POST_LOGIN_MENU) {
                        RouterInterface listener = this.owner.listener;
                        if (listener != null) {
                            Object alias = ChangeNameModes.resolveValue(this.owner);
                            if (alias == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            listener.sendRequest(new ChangeUserAliasSdkRequest((String) alias, ChangeNameModes.resolveMode(this.owner)));
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("listener");
                        throw null;
                    } else {
                        AuthCallback listener = this.owner.listener;
                        if (listener != null) {
                            String userId = this.owner.getMyViewModel2().getUserId();
                            Object alias = ChangeNameModes.resolveValue(this.owner);
                            if (alias == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            listener.showScreen(new PinSelectionModel(userId, (String) alias, this.owner.getMyViewModel2().getActCode()));
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("listener");
                        throw null;
                    }
                } else {
                    // Any other view id is ignored, apart from the pauseListenerEnabled change
                    // made above.
                    return;
                }
            }
            // Shared end point for the back, cancel and close ids; an uninitialised listener
            // throws instead.
            AuthCallback callback = this.owner.listener;
            if (callback != null) {
                callback.setCounter(1);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }
    }
}
