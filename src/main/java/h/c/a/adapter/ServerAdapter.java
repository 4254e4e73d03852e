package h.c.a.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.onlyvpn.R;

import h.c.a.callback.ServerSelectListener;
import h.c.a.model.ServerItem;
import app.offline.AppPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Server adapter.
 */
public class ServerAdapter extends RecyclerView.Adapter<ServerAdapter.ServerViewHolder> {

    public final Context context;

    /**
     * The Listener.
     */
    public final ServerSelectListener listener;

    /**
     * The Prefs.
     */
    public final AppPreferences prefs;

    /**
     * The Servers.
     */
    public List<ServerItem> servers;

    /**
     * Instantiates a new Server adapter.
     *
     * @param context              the context
     * @param list                 the servers
     * @param serverSelectListener the listener
     */
    public ServerAdapter(Context context, List<ServerItem> list, ServerSelectListener serverSelectListener) {
        this.servers = new ArrayList();
        this.context = context;
        // Keeps the caller's list itself, not a copy, so later changes to it change the count; a
        // null list makes getItemCount() throw.
        this.servers = list;
        this.prefs = new AppPreferences(context);
        this.listener = serverSelectListener;
    }

    /**
     * Item count.
     *
     * @return the number of servers
     */
    @Override
    public int getItemCount() {
        // Row count for the RecyclerView, read from the shared list on every call.
        return servers.size();
    }

    @Override
    public ServerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_server, parent, false));
    }

    /**
     * Shows the server's country, its paid sign, as many signal bars as its signal, and the
     * connected sign on the selected server's row.
     */
    @Override
    public void onBindViewHolder(ServerViewHolder holder, int position) {
        ServerItem server = servers.get(position);
        holder.countryText.setText(server.countryName);
        holder.flagImage.setImageResource(R.drawable.ic_flag);
        holder.paidSignImage.setVisibility("paid".equalsIgnoreCase(server.serverType) ? View.VISIBLE : View.GONE);
        holder.signalOneImage.setVisibility(server.signal >= 1 ? View.VISIBLE : View.INVISIBLE);
        holder.signalTwoImage.setVisibility(server.signal >= 2 ? View.VISIBLE : View.INVISIBLE);
        holder.signalThreeImage.setVisibility(server.signal >= 3 ? View.VISIBLE : View.INVISIBLE);
        boolean selected = server.countryName.equals(prefs.getSelectedServerCountryName())
                && server.serverType.equals(prefs.getSelectedServerType());
        holder.connectedSignImage.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.mainLayout.setOnClickListener(new ServerClickListener(this, server, position));
    }

    /**
     * Looks up the row views once, so binding does not repeat findViewById.
     */
    public class ServerViewHolder extends RecyclerView.ViewHolder {

        public ImageView flagImage;

        public TextView countryText;

        public ImageView connectedSignImage;

        public ImageView paidSignImage;

        public ImageView signalOneImage;

        public ImageView signalTwoImage;

        public ImageView signalThreeImage;

        public RelativeLayout mainLayout;

        public View bottomView;

        public ServerViewHolder(View view) {
            // The fields' types assume the row layout declares these view types; a mismatch throws
            // ClassCastException when the holder is created.
            super(view);
            mainLayout = view.findViewById(R.id.relMain);
            flagImage = view.findViewById(R.id.imgFlag);
            signalOneImage = view.findViewById(R.id.imgSignalOne);
            signalTwoImage = view.findViewById(R.id.imgSignalTwo);
            signalThreeImage = view.findViewById(R.id.imgSignalThree);
            connectedSignImage = view.findViewById(R.id.imgConnectedSign);
            view.findViewById(R.id.txtConnectedLocation);
            paidSignImage = view.findViewById(R.id.imgPaidSign);
            bottomView = view.findViewById(R.id.viewBottom);
            countryText = view.findViewById(R.id.txtCountry);
        }
    }
}
