package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import net.quamera.customer.R;
import net.quamera.customer.lib.utils.StringUtils;

public class ServiceQuestionItemView extends InputWithLabelView {

    private String mQuestion;

    public ServiceQuestionItemView(Context context) {
        super(context);
        init();
    }

    public ServiceQuestionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ServiceQuestionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Sets layout,when view is inflated.
     */
    private void init() {

        // attachToRoot is true, so the inflated children are added to this view itself.
        LayoutInflater.from(getContext()).inflate(R.layout.view_input_with_label, this, true);

        // Every question starts with Next. configureLastQuestionInList switches the last one to
        // Done.
        setImeOptionNext();
        setMaxLength(getResources().getInteger(R.integer.service_question_max_length));
    }

    /**
     * @param question Question acts as hint in inputView
     * @param answer editText setText if available
     */
    public void assign(String question, String answer) {
        // Kept so edit-answers mode can later move the question from hint to label.
        mQuestion = question;

        setHint(question);
        setText(answer);
    }

    /**
     * Changes imeOptions for editText to DONE
     */
    public void configureLastQuestionInList() {
        setImeOptionDone();
    }

    /**
     * Makes the view non-focusable and, when there is no answer, shows the question as label instead of hint
     */
    public void setViewInEditAnswersMode() {
        // Only unanswered questions swap the hint for a label. Answered ones keep the question as
        // hint behind their text.
        if (StringUtils.isNullOrEmpty(getText())) {
            setHint(null);
            setLabel(mQuestion);
        }
        // Focus is turned off whether or not there is an answer.
        setFocusable(false);
    }
}
