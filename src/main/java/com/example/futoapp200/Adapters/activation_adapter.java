/*
 * Shows one row per course activation record, with availability, lock state, readiness and a price
 * button. Every state is a string: availability and activation status are compared with "0", "1"
 * and "2", and readiness with "100". Tapping the price shows a toast or, for a ready course that
 * is not paid, hands the course name and row position to the listener from setOnItemClickListener.
 * The listener is read only when the tap happens. getItemViewType gives each row its own type, so
 * a holder is reused only for the same position, and the colours and visibility set on one row
 * never carry over to another.
 */
package com.example.futoapp200.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.futoapp200.Models.activation_model;
import com.example.futoapp200.R;
import com.facebook.FacebookSdk;

import java.util.List;

public class activation_adapter extends RecyclerView.Adapter<activation_adapter.MyHolder> {
    List<activation_model> activation_model;
    Context mcontext;
    private OnItemClickListener mListener;

    /**
     * Called with the course name and adapter position of a course that is 100% ready and not yet
     * paid.
     */
    public interface OnItemClickListener {
        void send(String category, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public activation_adapter(Context mcontext, List<com.example.futoapp200.Models.activation_model> activation_model) {
        this.mcontext = mcontext;
        this.activation_model = activation_model;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.course_activation_row, parent, false);
        return new MyHolder(view,mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        holder.CourseTv.setText(activation_model.get(position).Course);

        //set avail
        if (activation_model.get(position).getAvailable().equals("1")){
            holder.AvailableTv.setText("YES");
        }else{
            //not available
            holder.AvailableTv.setText("NOT YET");
            holder.AvailableTv.setTextColor(Color.rgb(207,204,205));
        }
        //set lock

        if (activation_model.get(position).getActivationStatus().equals("0")){

            holder.Locked.setVisibility(View.GONE);
            holder.Unlocked.setVisibility(View.GONE);

        }else if (activation_model.get(position).getActivationStatus().equals("1")){
            holder.Locked.setVisibility(View.GONE);
            holder.UnavailableLock.setVisibility(View.GONE);
            holder.Price.setText("paid");
            holder.Unlocked.setVisibility(View.VISIBLE);

        }else if (activation_model.get(position).getActivationStatus().equals("2")){

            holder.Unlocked.setVisibility(View.GONE);
            holder.UnavailableLock.setVisibility(View.GONE);

        }

        //set complete

        holder.Readiness.setText(activation_model.get(position).Readiness+"% ready");

        // An incomplete row is greyed out and its price background swapped; a later step can
        // override that background.
        if (activation_model.get(position).Readiness.equals("100")){
            holder.Readiness.setText("Completed");
        }else {
            // for incompleteness
            holder.price_rel.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.calc_button_array_style));
            holder.CourseTv.setTextColor(Color.rgb(207,204,205));
            holder.Readiness.setTextColor(Color.rgb(207,204,205));
            holder.Price.setTextColor(Color.rgb(207,204,205));

        }

        // Status "1" ends with the label "Paid", replacing the lowercase "paid" set above. Putting
        // the constant first also tolerates a null status here.
        if ("1".equals(activation_model.get(position).ActivationStatus)){
            holder.Price.setText("Paid");

        }

        // Not 100% ready: toast saying the course is being added. Ready and status "1": toast
        // "Paid". Ready and any other status: the course goes to the listener.
        holder.Price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activation_model.get(position).Readiness.equals("100")){
                    if (activation_model.get(position).ActivationStatus.equals("1")){
                        Toast.makeText(FacebookSdk.getApplicationContext(), "Paid", Toast.LENGTH_LONG).show();
                    }else {
                        if (mListener != null) {
                            // This reads the holder's current position instead of the bound one
                            // and skips the send when the row no longer has a position.
                            int position = holder.getPosition();
                            if (position != RecyclerView.NO_POSITION) {
                                String category = activation_model.get(position).Course;
                                mListener.send(category, position);
                            }
                        }
                    }

                }else {
                    Toast.makeText(FacebookSdk.getApplicationContext(), activation_model.get(position).getCourse()+" is being added.", Toast.LENGTH_LONG).show();
                }

            }
        });
        // Rows 0, 1 and 2 always get the button700 background; because this runs last, it
        // overrides the incomplete-row background set above.
        if (position <=2){
            holder.price_rel.setBackground(ContextCompat.getDrawable(mcontext, R.drawable.button700));
        }
    }

    @Override
    public int getItemCount() {
        return activation_model.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct type per position stops RecyclerView from rebinding one row's holder to
        // another position.
        return position;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView CourseTv, AvailableTv, Locked, Readiness, Price, Unlocked, UnavailableLock;
        RelativeLayout price_rel, course_rel;
        LinearLayout main_layout;
        /**
         * The listener argument is not stored; taps reach the adapter's mListener instead.
         */
        public MyHolder(@NonNull View itemView, final OnItemClickListener listener) {
            super(itemView);

            CourseTv=itemView.findViewById(R.id.course);
            AvailableTv=itemView.findViewById(R.id.avail);
            Locked=itemView.findViewById(R.id.status);
            Unlocked=itemView.findViewById(R.id.status1);
            UnavailableLock=itemView.findViewById(R.id.status2);
            Readiness=itemView.findViewById(R.id.completion);
            Price=itemView.findViewById(R.id.price);
            price_rel=itemView.findViewById(R.id.price_rel);
            course_rel=itemView.findViewById(R.id.course_rel);
            main_layout=itemView.findViewById(R.id.main_linear);

        }

    }
}
