/*
 * Full-screen dialog that loads the privacy policy page into a web view, with a back button wired
 * to PrivacyCloseListener. It is constructed with a Launcher activity. show and dismiss defer to
 * Dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.telmevia.coloringbook.Launcher;

import twice.kpop.coloring.paint.by.number.R;

public final class PrivacyPolicyDialog extends Dialog implements View.OnClickListener
{
    public PrivacyPolicyDialog(Launcher activity)
    {
        super(activity, R.style.pop_dialog_screen);
    }

    @Override
    public final void onCreate(Bundle sis)
    {
        super.onCreate(sis);
        setContentView(R.layout.dialog_privacy_policy);
		// The window is sized after setContentView so it fills the screen in both directions.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		// The lookup, the page load and the listener setup share one try, so a failure is logged
		// and the remaining steps in the block are skipped.
		try
		{
			WebView webView = findViewById(R.id.loading_web_view);
			webView.loadUrl("https://policy.example/privacy/");
			findViewById(R.id.btn_setting_back).setOnClickListener(new PrivacyCloseListener(this));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
    }

    @Override
    public final void show()
    {
        super.show();
    }

    @Override
    public final void onClick(final View view)
    {
        switch (view.getId())
        {
            case R.id.btn_setting_back:
                break;
        }
    }

    @Override
    public final void dismiss()
    {
        super.dismiss();
    }
}
