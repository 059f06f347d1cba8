/*
 * Robolectric tests for the generated view binding classes. Each binding is inflated under the app
 * theme and must find its views, and binding a bare view must fail with a message naming the child
 * id it could not find.
 */
package com.zallelio.ble_nfc.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zallelio.ble_nfc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * The application is wrapped in the app theme, so the layouts are inflated with that theme's
     * attributes.
     */
    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_BLENFC);
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void eachBindingInflatesItsLayoutAndFindsEveryView() {
        // bind() throws for any view it can't find, so each inflate checks all of its views.
        assertNotNull(ActivityMainBinding.inflate(inflater).toolbar);
        assertNotNull(ActivityUserPrivacyPolicyBinding.inflate(inflater).webview);
        AddcarditemBinding row = AddcarditemBinding.inflate(inflater);
        // This row is the only case that checks a position: the last child of its root must carry
        // the delete card id.
        assertEquals(R.id.deletecard, row.getRoot().getChildAt(row.getRoot().getChildCount() - 1).getId());
        assertNotNull(CarditemBinding.inflate(inflater).picture);
        assertNotNull(FragmentAboutBinding.inflate(inflater).setupPrivacypolicy);
        assertNotNull(FragmentAccessCardPackageBinding.inflate(inflater).addCardRv);
        assertNotNull(FragmentAccesskeyBinding.inflate(inflater).mainRv);
    }

    @Test
    public void bindingAViewWithoutItsChildrenNamesTheMissingId() {
        // An empty FrameLayout has none of the card row's children, so bind() throws at the lookup
        // that fails, which the message names as CardNumber.
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> CarditemBinding.bind(new FrameLayout(context)));
        assertEquals("Missing required view with ID: com.zallelio.ble_nfc:id/CardNumber", e.getMessage());
    }
}
