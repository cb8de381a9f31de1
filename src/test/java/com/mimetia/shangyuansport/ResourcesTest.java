/*
 * Checks that the loading dialog from the com.norbenix.utils library uses the same layout, view id
 * and style values as the app's R, then shows it and reads its text.
 */
package com.mimetia.shangyuansport;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.norbenix.utils.DialogTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void loadingDialogInflatesTheLayoutPinnedInComNorbenixUtilsR() {
        // These equalities must hold, or DialogTools would inflate a layout the app's resource
        // table does not hold.
        assertEquals(com.norbenix.utils.R.layout.dialog_layout, R.layout.dialog_layout);
        assertEquals(com.norbenix.utils.R.id.tv_content, R.id.tv_content);
        assertEquals(com.norbenix.utils.R.style.dialog, R.style.dialog);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new DialogTools().showDialog(activity, "稍等");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The view is looked up by the library's id, which the first asserts showed equals the
        // app's.
        TextView content = (TextView) dialog.findViewById(com.norbenix.utils.R.id.tv_content);
        assertEquals("稍等", content.getText().toString());
    }
}
