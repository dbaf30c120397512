/*
 * Exercises RequestApi's download and cancel calls over real HTTP through OkGo's client. The
 * download test points a FileCallback at the app cache and waits for the file it names. The cancel
 * test sets api.server.url to a local socket that accepts connections and never answers, so two
 * tagged downloads stay among OkHttp's running calls. running counts those calls by request tag,
 * which lets the test see a cancel take effect without waiting for any reply.
 */
package com.obbero.creditchecking.user;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.obbero.creditchecking.RequestApi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RequestApiTest extends UserJobsTest {

    /** RequestApi.downloadFile writes the reply to the file its FileCallback names. */
    @Test
    public void downloadWritesNamedFile() {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "download");
        List<File> done = new ArrayList<>();
        // The reply must report the version as up to date; it is written under cache/download with
        // the name passed to Download.
        RequestApi.downloadFile("https://api.sample.example/Home/Public/getVersion?typeversionclient=android&version=2.1.6",
                new Download(dir.getPath(), "version.json", done), "download");
        waitFor("the download", () -> done.size() == 1);
        assertEquals(new File(dir, "version.json"), done.get(0));
        // read returns an empty string on failure, so an unreadable file fails this contains check
        // instead of throwing.
        assertTrue(read(done.get(0)).contains("已是最新版本"));
    }

    /** RequestApi.cancelByTag stops the requests with that tag and leaves the others running. */
    @Test
    public void cancelByTagStopsTaggedRequest() throws Exception {
        // Accepted sockets are kept open in held so the connections never get an answer or a
        // close; the finally block closes them.
        List<Socket> held = new ArrayList<>();
        String url = System.getProperty("api.server.url");
        // Port 0 picks a free port; the backlog is 10 and the socket is bound to loopback only.
        try (ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
            // Accepts until try-with-resources closes the ServerSocket, whose exception ends the
            // loop and the thread.
            Thread accept = new Thread(() -> {
                try {
                    while (true) held.add(silent.accept());
                } catch (Exception closed) {
                }
            });
            accept.start();
            // The previous value is kept in url and restored in finally, so later tests talk to
            // the normal server again.
            System.setProperty("api.server.url", "http://127.0.0.1:" + silent.getLocalPort());
            List<File> done = new ArrayList<>();
            File dir = RuntimeEnvironment.getApplication().getCacheDir();
            RequestApi.downloadFile("https://api.sample.example/a", new Download(dir.getPath(), "a", done), "first");
            RequestApi.downloadFile("https://api.sample.example/b", new Download(dir.getPath(), "b", done), "second");
            // Both calls must be running before the cancel, otherwise a zero count afterwards
            // would prove nothing.
            waitFor("both requests sent", () -> running("first") == 1 && running("second") == 1);
            RequestApi.cancelByTag("first");
            waitFor("the tagged request stopped", () -> running("first") == 0);
            // A short idle gives the cancel time to reach other calls before the second one is
            // counted again.
            idleFor(100);
            assertEquals(1, running("second"));
            // done is still empty, so by this point the first download has reached neither
            // onSuccess nor onError.
            assertTrue(done.isEmpty());
            RequestApi.cancelByTag("second");
            waitFor("the other request stopped", () -> running("second") == 0);
        } finally {
            System.setProperty("api.server.url", url);
            for (Socket s : held) s.close();
        }
    }

    /**
     * Walks the dispatcher's running calls and counts those whose request tag equals tag; queued
     * calls are not counted.
     */
    private static int running(String tag) {
        int n = 0;
        for (Call call : OkGo.getInstance().getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) n++;
        }
        return n;
    }

    /**
     * Reads the whole file as UTF-8, returning an empty string on any exception.
     */
    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /** Records each file delivered; an error is recorded as a null file. */
    private static class Download extends FileCallback {
        /**
         * The list both callbacks append to, shared with the test that polls its size.
         */
        private final List<File> done;

        Download(String dir, String name, List<File> done) {
            super(dir, name);
            this.done = done;
        }

        @Override
        public void onSuccess(File file, Call call, Response response) {
            done.add(file);
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            done.add(null);
        }
    }
}
