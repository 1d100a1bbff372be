package localserver;

import android.content.Context;
import android.net.Uri;

import com.landelio.noty.notepad.R;

import java.io.File;
import java.io.IOException;
import java.net.BindException;

/**
 * Starts the local replacements of the app's servers (remote config, Drive) on 127.0.0.1, at the ports that the
 * app's settings R.string.config_api_url and R.string.drive_api_url name. Called by the README start command
 * (AppRun) and by the tests that need them; a server already listening there (started earlier in this JVM) is
 * kept.
 */
public final class LocalServers {
    private LocalServers() {
    }

    public static void start(Context context, File driveStore) throws IOException {
        try {
            new ConfigServer().start(Uri.parse(context.getString(R.string.config_api_url)).getPort());
        } catch (BindException alreadyRunning) {
            // started before in this JVM
        }
        try {
            new DriveServer(driveStore).start(Uri.parse(context.getString(R.string.drive_api_url)).getPort());
        } catch (BindException alreadyRunning) {
            // started before in this JVM
        }
    }
}
