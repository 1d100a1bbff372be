/*
 * Turns a typed message into an email draft. The send button appends a block of device, OS,
 * app-version and locale details to the text, then opens a chooser limited to mail apps. An empty
 * message does nothing. Otherwise, after the chooser is launched, the activity calls Data.save and
 * closes through onBackPressed, which, like onCreate, turns off the transition animation.
 */
package com.landelio.noty.notepad.views.activities;

import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.data.Data;

import java.util.Locale;

public class FeedbackActivity extends AppCompatActivity
{
    public EditText message;

    @Override
    public final void onBackPressed()
    {
        super.onBackPressed();
        // Passing 0,0 removes the exit animation, to match the entrance animation that onCreate
        // turns off.
        overridePendingTransition(0,0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        overridePendingTransition(0,0);

        message = findViewById(R.id.message);

        findViewById(R.id.back_b).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.save_b).setOnClickListener(view ->
        {
            String mess_text = message.getText().toString();

            // An empty message is ignored: nothing is composed and the screen stays open.
            if(!mess_text.isEmpty())
            {
                mess_text += "\n\n";

                ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();

                // The memory query only runs when the system service is available.
                if(activityManager != null)
                    activityManager.getMemoryInfo(memoryInfo);

                mess_text += "[DEBUG INFO]\n " +
                        "Device: "+android.os.Build.DEVICE+" ("+ android.os.Build.MODEL + ")\n" +
                        " OS API Level: "+android.os.Build.VERSION.SDK_INT +"\n" +
                        " OS Version: "+System.getProperty("os.version") + " ("+android.os.Build.VERSION.INCREMENTAL + ")\n" +
                        " App Version: 23 (1.7.160625)\n" +
                        " Locale: "+ Locale.getDefault();

                // The mailto: SENDTO intent is used only as the selector, so only mail apps are
                // offered, while the SEND intent carries the recipient, subject and body extras.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[] {"feedback@support.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback));
                intent.putExtra(Intent.EXTRA_TEXT, mess_text);
                intent.setSelector(emailIntent);

                try
                {
                    startActivity(Intent.createChooser(intent, getString(R.string.send_feedback)));
                }
                catch (Exception e){
                    Toast.makeText(FeedbackActivity.this, R.string.err_e, Toast.LENGTH_SHORT).show();
                }

                // This runs whether or not the chooser could be started.
                Data.save(FeedbackActivity.this);

                onBackPressed();
            }
        });
    }
}
