/*
 * Reads a referrer from the clipboard, completing the task before it is returned, so listeners
 * added later fire at once.
 */
package com.huawei.agconnect.applinking.a.a;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.huawei.agconnect.applinking.ReferrerProvider;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

/**
 * Clipboard referrer: answers the text of the primary clip, or null when the clipboard holds no
 * text.
 */
public class ClipboardReferrerProvider implements ReferrerProvider {

    @Override
    public Task<String> getCustomReferrer(Activity activity) {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        // A missing clipboard service, no clip, an empty clip or a first item without text all
        // give null; only the first item is read.
        CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
        // The task always succeeds, even with a null result, so callers must check the value
        // rather than the outcome.
        source.setResult(text == null ? null : text.toString());
        return source.getTask();
    }
}
