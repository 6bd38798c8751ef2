/*
 * Exercises the PSD editor activity's method channel. Encoded method calls are fed straight into
 * its messenger's handler, as the engine would send them, and the replies are decoded with the
 * standard method codec. The first test covers the image pick: a first call opens a chooser and
 * holds back its reply until the activity result arrives, an overlapping second call is refused
 * with "busy", and a cancel answers null. The second test asks for the font catalog and looks for
 * a system family.
 */
package com.meldero.maiyou.workbench.songlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import app.core.ChannelException;
import app.core.MethodCall;
import app.core.StandardMethodCodec;

/** The PSD editor's method channel: the engine's calls and the answers the app sends back. */
@RunWith(RobolectricTestRunner.class)
public class PsdEditorFlutterActivityTest {

    /** Delivers a call from the engine on the editor's channel and returns the raw answer. */
    private static ByteBuffer[] call(PsdEditorFlutterActivity activity, String method) {
        // The one-element array lets the reply lambda store the answer. It stays null until the
        // activity replies, which is how the test tells that an answer is being held back.
        ByteBuffer[] answer = new ByteBuffer[1];
        activity.messenger.messageHandler.handleMessageFromDart(PsdEditorFlutterActivity.CHANNEL,
                StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, null)),
                reply -> answer[0] = reply);
        return answer;
    }

    @Test
    public void pickingAnImageOpensThePickerOnceAndACancelAnswersNull() {
        PsdEditorFlutterActivity activity = Robolectric.buildActivity(PsdEditorFlutterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PsdEditorFlutterActivity.class)).setup().get();

        ByteBuffer[] first = call(activity, "pickImageFromGallery");
        // Null means the pick call has not been answered yet; its reply waits for the chooser's
        // result.
        assertNull(first[0]);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PsdEditorFlutterActivity.REQUEST_PICK_IMAGE, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());

        ByteBuffer[] second = call(activity, "pickImageFromGallery");
        try {
            // decodeEnvelope throws ChannelException for an error envelope. Reaching fail
            // therefore means the second call got a success answer.
            StandardMethodCodec.INSTANCE.decodeEnvelope(second[0]);
            fail("a second pick while one is pending must be refused");
        } catch (ChannelException e) {
            assertEquals("busy", e.code);
        }

        // Cancelling the chooser completes the held first call with a null success value and
        // clears the pending pickResult.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertNull(StandardMethodCodec.INSTANCE.decodeEnvelope(first[0]));
        assertNull(activity.pickResult);
    }

    @Test
    public void theFontCatalogOffersTheSystemFonts() {
        PsdEditorFlutterActivity activity = Robolectric.buildActivity(PsdEditorFlutterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PsdEditorFlutterActivity.class)).setup().get();
        List<Map<String, Object>> fonts = (List<Map<String, Object>>)
                StandardMethodCodec.INSTANCE.decodeEnvelope(call(activity, "getFontCatalog")[0]);
        // The catalog decodes to a list of maps. Only the presence of a "sans-serif" family is
        // checked, not the count or the order.
        assertTrue(fonts.stream().anyMatch(font -> "sans-serif".equals(font.get("family"))));
    }
}
