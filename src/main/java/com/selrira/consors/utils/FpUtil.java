/*
 * Runs a fingerprint-gated encryption or decryption of a password string through the
 * fingerprint.crypto task classes, wrapped as an RxJava Observable, and reports the outcome to a
 * listener. decrypt and encrypt each build a task keyed with the database key from AppDatabase,
 * subscribe at once, and turn each result's auth state or error into a FingerprintResult or a PIN
 * callback. The listener stored by setListener is cast to FingerprintBottomSheet before every
 * callback, so another implementation fails with ClassCastException as soon as a callback fires.
 * Both subscriptions are kept as Disposables so that cancel, which runs on ON_PAUSE of any
 * lifecycle this object observes, can dispose whichever exist.
 */
package com.selrira.consors.utils;

import android.content.Context;
import android.security.keystore.KeyPermanentlyInvalidatedException;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.fragments.FingerprintBottomSheet;
import app.fragments.FingerprintChangedCoroutineKt;

import com.selrira.consors.datasource.AppDatabase;

import fingerprint.crypto.AesDecryptionTask;
import fingerprint.crypto.AesEncryptionTask;
import fingerprint.crypto.AesKeyStoreHelper;
import fingerprint.crypto.CipherOptions;
import fingerprint.crypto.CryptoMethod;
import fingerprint.crypto.DecryptionTask;
import fingerprint.crypto.EncryptionTask;
import fingerprint.crypto.FingerprintHelper;
import fingerprint.crypto.KeyStoreHelper;
import fingerprint.crypto.data.DecryptionResult;
import fingerprint.crypto.data.EncryptionResult;
import fingerprint.crypto.data.FingerprintException;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import timber.log.Timber;

public final class FpUtil implements LifecycleObserver {

    public final Context context;
    public FingerprintListener listener;
    /**
     * Holds only the latest decrypt subscription; a new decrypt call replaces the reference, so
     * cancel disposes just that one.
     */
    public Disposable decryptTask;
    public Disposable encryptTask;

    public FpUtil(final Context context) {
        this.context = context;
    }

    public final void decrypt(final char[] encryptedPassword) {
        // The database key is passed to the key-store helper, so encrypt and decrypt must see the
        // same key for a stored value to be readable again.
        final String key = AppDatabase.Companion.getDatabaseKey();
        final String encryptedPasswordString = new String(encryptedPassword);
        // Fixed to AES, so the RSA and default branches below are not reached while this
        // assignment stays.
        final CryptoMethod cryptoMethod = CryptoMethod.AES;
        Observable<DecryptionResult> task;
        switch (cryptoMethod) {
            case AES:
                //for aes
                try {
                    // Creating the helpers or the task can throw; the catch turns that into
                    // Observable.error so the failure reaches the error consumer below instead of
                    // escaping from decrypt.
                    task = Observable.create(
                            new AesDecryptionTask(
                                    new FingerprintHelper(context),
                                    new AesKeyStoreHelper(context, key, true),
                                    encryptedPasswordString,
                                    new CipherOptions()));
                } catch (Exception e) {
                    task = Observable.error(e);
                }
                break;
            case RSA:
                try {
                    task = Observable.create(
                            new DecryptionTask(
                                    new FingerprintHelper(context),
                                    new KeyStoreHelper(context, key, true),
                                    encryptedPasswordString,
                                    new CipherOptions()));
                } catch (Exception e) {
                    task = Observable.error(e);
                }
                break;
            default:
                task = Observable.error(new IllegalArgumentException("Unknown decryption method: " + cryptoMethod));
                break;
        }

        // No scheduler is given, so the subscription starts on the calling thread unless the task
        // itself moves work elsewhere.
        decryptTask = task.subscribe(
                new Consumer<DecryptionResult>() {
                    @Override
                    public void accept(final DecryptionResult decryptionResult) {
                        switch (decryptionResult.getAuthState()) {
                            case AUTHENTICATED:
                                // RECOGNIZED is sent before isSuccess is checked. If isSuccess is
                                // false, the IllegalStateException thrown inside this consumer
                                // makes RxJava dispose the source and call the error consumer,
                                // whose else branch then reports LOCKED_TEMP.
                                if (listener != null)
                                    ((FingerprintBottomSheet) listener).onFpStateChanged(FingerprintResult.RECOGNIZED);

                                if (listener != null) {
                                    if (!decryptionResult.isSuccess()) {
                                        throw new IllegalStateException("Fingerprint authentication was not successful, cannot access decryption result");
                                    }
                                    ((FingerprintBottomSheet) listener).onPinEntered(decryptionResult.getDecrypted().toCharArray());
                                }
                                break;

                            // FAILED and HELP both map to NOT_RECOGNIZED; any other auth state is
                            // ignored here.
                            case FAILED:
                                if (listener != null)
                                    ((FingerprintBottomSheet) listener).onFpStateChanged(FingerprintResult.NOT_RECOGNIZED);
                                break;

                            case HELP:
                                if (listener != null)
                                    ((FingerprintBottomSheet) listener).onFpStateChanged(FingerprintResult.NOT_RECOGNIZED);
                                break;
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable e) {
                        // An invalidated key goes to onKeyInvalidated through a coroutine on the
                        // main dispatcher. GlobalScope ties it to no lifecycle, so it still runs
                        // after cancel.
                        if (e instanceof KeyPermanentlyInvalidatedException) {
                            // the stored key can no longer be used
                            if (listener != null) {
                                final FingerprintBottomSheet bottomSheet = (FingerprintBottomSheet) listener;
                                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                                        (scope, continuation) -> FingerprintChangedCoroutineKt.onKeyInvalidated(bottomSheet, continuation));
                            }
                        } else {
                            // Cancellation is detected only by this exact text in the message,
                            // with a null check first; every other error shows as LOCKED_TEMP.
                            if (e.getMessage() != null && e.getMessage().contains("Fingerprint operation cancelled by user.")) {
                                if (listener != null)
                                    ((FingerprintBottomSheet) listener).handleFpState(FingerprintResult.CANCELLED);
                            } else if (listener != null) {
                                ((FingerprintBottomSheet) listener).onFpStateChanged(FingerprintResult.LOCKED_TEMP);
                            }
                        }
                    }
                });
    }

    /**
     * Works like decrypt, but hands the encrypted string to onPinEntered. The error consumer
     * splits errors by type rather than by key invalidation.
     */
    public final void encrypt(final char[] password) {
        final String key = AppDatabase.Companion.getDatabaseKey();
        final String passwordString = new String(password);
        final CryptoMethod cryptoMethod = CryptoMethod.AES;
        Observable<EncryptionResult> task;
        switch (cryptoMethod) {
            case AES:
                try {
                    task = Observable.create(
                            new AesEncryptionTask(
                                    new FingerprintHelper(context),
                                    new AesKeyStoreHelper(context, key, true),
                                    passwordString,
                                    new CipherOptions()));
                } catch (Exception e) {
                    task = Observable.error(e);
                }
                break;
            case RSA:
                try {
                    task = Observable.create(
                            new EncryptionTask(
                                    new FingerprintHelper(context),
                                    new KeyStoreHelper(context, key, true),
                                    passwordString,
                                    new CipherOptions()));
                } catch (Exception e) {
                    task = Observable.error(e);
                }
                break;
            default:
                task = Observable.error(new IllegalArgumentException("Unknown encryption method: " + cryptoMethod));
                break;
        }
        // Both encrypt and decrypt write into the same listener, so a caller must run only one of
        // them at a time to tell their onPinEntered results apart.
        encryptTask = task.subscribe(
                new Consumer<EncryptionResult>() {
                    @Override
                    public void accept(final EncryptionResult encryptionResult) {
                        switch (encryptionResult.getAuthState()) {
                            case AUTHENTICATED:
                                if (listener != null)
                                    ((FingerprintBottomSheet) listener).onFpStateChanged(FingerprintResult.RECOGNIZED);

                                // As in decrypt, a false isSuccess throws here. The throwable then
                                // reaches the error consumer, which is not a FingerprintException,
                                // so it is reported as NOT_RECOGNIZED.
                                if (listener != null) {
                                    if (!encryptionResult.isSuccess()) {
                                        throw new IllegalStateException("Fingerprint authentication was not successful, cannot access encryption result");
                                    }
                                    ((FingerprintBottomSheet) listener).onPinEntered(encryptionResult.getEncrypted().toCharArray());
                                }
                                break;

                            case FAILED:
                                if (listener != null)
                                    ((FingerprintBottomSheet) listener).onFpStateChanged(FingerprintResult.NOT_RECOGNIZED);
                                break;
                            case HELP:
                                if (listener != null)
                                    ((FingerprintBottomSheet) listener).onFpStateChanged(FingerprintResult.NOT_RECOGNIZED);
                                break;
                            // States outside the three above are only logged, with no listener
                            // call.
                            default:
                                Timber.d("fp else block");
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable e) {
                        // A FingerprintException is told apart as a user cancel or a lockout by
                        // its message text. Any other throwable, including the exception thrown by
                        // the success consumer, maps to NOT_RECOGNIZED.
                        if (e instanceof FingerprintException) {
                            if (e.getMessage().contains("Fingerprint operation cancelled by user.")) {
                                if (listener != null)
                                    ((FingerprintBottomSheet) listener).handleFpState(FingerprintResult.CANCELLED);
                            } else {
                                if (listener != null)
                                    ((FingerprintBottomSheet) listener).onFpStateChanged(FingerprintResult.LOCKED_TEMP);
                            }
                        } else {
                            if (listener != null)
                                ((FingerprintBottomSheet) listener).onFpStateChanged(FingerprintResult.NOT_RECOGNIZED);
                        }
                        // Every error is logged after the listener has been told.
                        Timber.d(e, "RIM :" + e.getMessage());
                    }
                });
    }

    /**
     * This must be set before a task reports; while listener is null, results and errors are
     * dropped with no callback.
     */
    public final void setListener(@NonNull final FingerprintListener listener) {
        this.listener = listener;
    }

    /**
     * Disposing stops further results from reaching the listener. A coroutine already launched for
     * an invalidated key is not affected.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void cancel() {
        if (encryptTask != null) encryptTask.dispose();
        if (decryptTask != null) decryptTask.dispose();
    }

    /**
     * Callbacks reach the listener only through the FingerprintBottomSheet cast.
     */
    public interface FingerprintListener {
        void onPinEntered(@NonNull char[] pin);

        /**
         * This class sends every state except CANCELLED through this method.
         */
        void onFpStateChanged(@NonNull FingerprintResult fpState);

        /**
         * This class uses this method only for CANCELLED.
         */
        void handleFpState(@NonNull FingerprintResult fpState);
    }

    /**
     * decrypt and encrypt emit only RECOGNIZED, NOT_RECOGNIZED, LOCKED_TEMP and CANCELLED; key
     * invalidation goes through onKeyInvalidated instead of a state here.
     */
    public enum FingerprintResult {
        NOT_RECOGNIZED,
        RECOGNIZED,
        MODIFIED,
        LOCKED_TEMP,
        CANCELLED
    }

}
