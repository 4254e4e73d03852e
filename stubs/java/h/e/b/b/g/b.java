// Stand-in for the security provider installer task: installs nothing and reports success.
package h.e.b.b.g;

import android.content.Context;
import android.os.AsyncTask;

@SuppressWarnings("deprecation")
public class b extends AsyncTask<Void, Void, Integer> {
    private final a.a_2 listener;

    public b(Context context, a.a_2 listener) { this.listener = listener; }

    @Override
    protected Integer doInBackground(Void... params) { return 0; }

    @Override
    protected void onPostExecute(Integer errorCode) {
        if (errorCode == 0) listener.a();
        else listener.b(errorCode, null);
    }
}
