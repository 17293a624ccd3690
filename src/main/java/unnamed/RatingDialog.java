/*
 * Asks the user to rate the app and sends each of three buttons to a different outcome. Close
 * shows a thank-you toast, the vote button opens this app's own store page, and the dislike button
 * starts the feedback screen. Every handled click ends by dismissing the dialog.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalnotia.screenonoffpro.R;
import com.jalnotia.screenonoffpro.activity.FeedbackActivity;

public class RatingDialog extends BaseDialog implements View.OnClickListener {

    public RatingDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView() {
        View v = LayoutInflater.from(getContext()).inflate(
                R.layout.view_rating, null);
        ImageView ivClose = (ImageView) v.findViewById(R.id.iv_close);
        Button btnVote = (Button) v.findViewById(R.id.btn_vote_5_star);
        Button btnDontLike = (Button) v.findViewById(R.id.btn_dont_like);

        ivClose.setOnClickListener(this);
        btnVote.setOnClickListener(this);
        btnDontLike.setOnClickListener(this);

        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_close:
            Toast.makeText(getContext(), getContext().getString(R.string.thank_you),
                    Toast.LENGTH_SHORT).show();
            dismissDialog();
            break;
        case R.id.btn_vote_5_star:
            // Uses the running app's own package name, so the store page opened is the one for
            // whichever app shows this dialog.
            MarketUtils.openMarket(getContext(), getContext().getPackageName());
            dismissDialog();
            break;
        case R.id.btn_dont_like:
            getContext().startActivity(FeedbackActivity.createIntent(getContext()));
            dismissDialog();
            break;

        // Any other view id is ignored and leaves the dialog open.
        default:
            break;
        }
    }

}
