// Stand-in for the networking library's JSON object listener.
package h.b.f;

import org.json.JSONObject;

public interface b {

    /** The answer, parsed as a JSON object. */
    void b(JSONObject response);

    /** The request failed. */
    void a(h.b.d.a error);
}
