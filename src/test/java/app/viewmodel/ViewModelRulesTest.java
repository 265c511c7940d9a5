/*
 * Robolectric tests that build each model directly, drive it with views made on a set-up activity,
 * and read the outcome from the model's event holder, the activity's shadow, the title's spans or
 * the getters. The DI test skips module loading: it invokes the factories on an empty Koin root
 * scope with positional parameters.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import d.a.a.di.FlickerViewModelFactory;
import d.a.a.di.PinSelectionViewModelFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.KoinApplication;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.core.scope.Scope;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** What the screens' view models decide, and how the DI definitions hand them their inputs. */
@RunWith(RobolectricTestRunner.class)
public class ViewModelRulesTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aClickPostsTheViewsIdAsAOneShotEvent() {
        ActionViewModel model = new ActionViewModel();
        View button = new View(activity);
        button.setId(42);
        model.onViewClicked(button);
        // The first consume gives the id 42; consuming the same event again gives null.
        assertEquals(Integer.valueOf(42), model.getNavigationEvents().getValue().consume());
        assertNull(model.getNavigationEvents().getValue().consume());
        // A null view throws NullPointerException.
        assertThrows(NullPointerException.class, () -> model.onViewClicked(null));
    }

    @Test
    public void phoneNumberOpensTheDialerOnlyWhenThereIsANumberAndADialer() {
        PhoneDialViewModel model = new PhoneDialViewModel();
        TextView phone = new TextView(activity);
        phone.setText("0800 123");
        // Nothing resolves the dial intent yet, so the click starts no activity.
        model.onPhoneClicked(phone);
        assertNull(shadowOf(activity).getNextStartedActivity());

        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "dialer";
        dialer.activityInfo.name = "dialer.Dial";
        // The dialer is registered for the exact intent expected: ACTION_DIAL with tel: plus the
        // text unchanged, space included.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0800 123")), dialer);
        model.onPhoneClicked(phone);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel:0800 123", started.getData().toString());

        // With empty text the model stores an empty number and starts no activity.
        phone.setText("");
        model.onPhoneClicked(phone);
        assertEquals("", model.phoneNumber);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void brandTitleIsBoldOnlyFromPlus() {
        SpannableString title = new BrandTitleViewModel().createBrandTitle();
        assertEquals("SecurePlus", title.toString());
        for (StyleSpan span : title.getSpans(0, title.length(), StyleSpan.class)) {
            int start = title.getSpanStart(span);
            // Span ranges are checked by their text: a bold span must cover 6 to 10, which is
            // Plus, and any other style span must cover 0 to 10, all of SecurePlus.
            assertEquals(span.getStyle() == Typeface.BOLD ? "Plus" : "SecurePlus", title.subSequence(start, title.getSpanEnd(span)).toString());
        }
        assertEquals(2, title.getSpans(0, title.length(), StyleSpan.class).length);
    }

    @Test
    public void diDefinitionsHandTheParametersOnInTheirOrder() {
        // A Koin application with no modules; its root scope only has to exist for the factories
        // to be invoked.
        Scope scope = KoinApplication.init().modules(new java.util.ArrayList<>()).getKoin().get_scopeRegistry().getRootScope();
        HashMap<String, String> flicker = new HashMap<>();
        // The argument order is the order the factory reads: true comes back from isOnline, the
        // map from getFlickerDataAsMap and 123456 from getOtp; isResyncReached is false like the
        // last argument, and formatted is not checked.
        FlickerViewModel flickerModel = (FlickerViewModel) FlickerViewModelFactory.INSTANCE.invoke(scope,
                DefinitionParametersKt.parametersOf(true, flicker, "formatted", "123456", false));
        assertTrue(flickerModel.isOnline());
        assertFalse(flickerModel.isResyncReached());
        assertEquals("123456", flickerModel.getOtp());
        // The map is compared with equals, so an equal copy would pass as well as the same
        // instance.
        assertEquals(flicker, flickerModel.getFlickerDataAsMap());

        PinSelectionViewModel activation = (PinSelectionViewModel) PinSelectionViewModelFactory.INSTANCE.invoke(scope,
                DefinitionParametersKt.parametersOf("user", "alias", "code"));
        assertEquals("user", activation.getUserId());
        assertEquals("alias", activation.getUserAlias());
        assertEquals("code", activation.getActivationCode());
        // A null scope throws NullPointerException even with valid parameters.
        assertThrows(NullPointerException.class, () -> PinSelectionViewModelFactory.INSTANCE.invoke(null, DefinitionParametersKt.parametersOf("u", "a", "c")));
    }
}
