/*
 * A Volley Request that fetches a URL by GET and has Gson turn the body into an instance of the
 * given class. Volley calls parseNetworkResponse on its worker thread, then deliverResponse with
 * the parsed object. The listener given to the constructor receives that object, and the base
 * class routes failures to the error listener.
 */
package streaming.gogoanime.tv.models;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Volley GET request whose JSON body Gson turns into T. A body that does not parse reaches the
 * error listener as a ParseError.
 */
public class MyGsonRequest<T> extends Request<T> {
    /**
     * Created per request and used only in parseNetworkResponse.
     */
    private final Gson gson = new Gson();
    private final Class<T> type;
    private final Map<String, String> headers;
    private final Response.Listener<T> listener;

    /**
     * headers may be null, in which case none are added.
     */
    public MyGsonRequest(String url, Class<T> type, Map<String, String> headers,
                         Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.type = type;
        this.headers = headers;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A non-null map is sent as the full header set, replacing Volley's defaults rather than
        // adding to them.
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the response's Content-Type header, with Volley's default
            // when none is given; the raw bytes are decoded with it before Gson sees them.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // parseCacheHeaders builds Volley's cache entry from the response's caching headers,
            // so a cached response parses the same way.
            return Response.success(gson.fromJson(json, type), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // Volley calls this on its delivery thread, the main thread by default, so the listener
        // may touch views.
        listener.onResponse(response);
    }
}
