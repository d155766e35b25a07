/*
 * Stand-in for the app's backend server, written for this project (the real backend is not rebuilt).
 * An HTTP server on this machine (okhttp's MockWebServer) that answers each API path with the
 * envelope the app reads, {"code", "msg", "data"}, around the data that a run gives it for that path,
 * takes the uploads that the OSS uploaders send (PUT), and records every request for the run to read.
 * Point the app at it with the system property rqw.baseUrl (see AppHelper.getBaseUrl).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class BackendStandIn extends Dispatcher {

    /** What the app reads as success in the envelope's code. */
    public static final int OK = 200;

    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new Gson();
    private final Map<String, JsonObject> answers = new ConcurrentHashMap<>();
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    /** Starts the server and points the app at it; returns the base URL. */
    public String start() throws IOException {
        server.setDispatcher(this);
        server.start();
        String url = server.url("/").toString();
        System.setProperty("rqw.baseUrl", url);
        return url;
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /** Answers the path (as in ApiUrl, with or without a leading slash) with code OK around data. */
    public BackendStandIn answer(String path, Object data) {
        return answer(path, OK, "", data);
    }

    public BackendStandIn answer(String path, int code, String msg, Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.add("data", gson.toJsonTree(data));
        answers.put(normalize(path), envelope);
        return this;
    }

    /** A refusal whose envelope also carries errorCode, the field the app reads for business rules. */
    public BackendStandIn answerError(String path, int code, int errorCode, String msg) {
        return answer(path, code, msg, null).errorCode(path, errorCode);
    }

    /** Adds the envelope's errorCode (read by ExceptionHandle) to the answer already set for the path. */
    public BackendStandIn errorCode(String path, int errorCode) {
        answers.get(normalize(path)).addProperty("errorCode", errorCode);
        return this;
    }

    /** Every request received so far, in order. */
    public List<RecordedRequest> requests() {
        return new ArrayList<>(requests);
    }

    /** The requests received for one path, in order. */
    public List<RecordedRequest> requests(String path) {
        List<RecordedRequest> list = new ArrayList<>();
        for (RecordedRequest request : requests) {
            if (normalize(request.getPath()).equals(normalize(path))) {
                list.add(request);
            }
        }
        return list;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        requests.add(request);
        if ("PUT".equals(request.getMethod())) {
            // an OSS object upload: stored as received, acknowledged the way OSS does
            return new MockResponse().setResponseCode(200)
                    .setHeader("ETag", "\"" + Integer.toHexString(request.getBody().hashCode()) + "\"")
                    .setHeader("x-oss-request-id", String.valueOf(requests.size()));
        }
        JsonObject envelope = answers.get(normalize(request.getPath()));
        if (envelope == null) {
            // a path the run gave no answer for
            return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(envelope));
    }

    private static String normalize(String path) {
        if (path == null) {
            return "";
        }
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path;
    }
}
