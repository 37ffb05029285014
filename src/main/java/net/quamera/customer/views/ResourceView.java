/*
 * Shows one bookable resource, or an "any" placeholder when the resource is null, as a name, a
 * photo thumbnail, an optional confirmed tick and an availability message. assignResource fills
 * these views and then calls setAvailability. setAvailability maps the resource's entry in the
 * availability map to a status colour, a full or dimmed look, and the mEnabled flag. The click
 * listener set in init reports mResource only while mEnabled is true, so clicks do nothing before
 * the first assignResource.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.f_2;

import c.h.e.a_2;

import java.util.HashMap;

import net.quamera.customer.R;
import net.quamera.customer.databinding.ViewResourceBinding;
import net.quamera.customer.lib.data.ResourceAvailability;
import net.quamera.customer.lib.data.ResourceAvailabilityType;
import net.quamera.customer.lib.data.business.BaseResource;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.lib.utils.ThumbnailsUtils;

public class ResourceView extends RelativeLayout {

    private ViewResourceBinding binding;
    private OnResourceSelectListener mOnResourceSelectListener;
    private BaseResource mResource;
    private boolean mEnabled;

    public ResourceView(Context context) {

        super(context);

        init();
    }

    public ResourceView(Context context, AttributeSet attributeSet) {

        super(context, attributeSet);

        init();
    }

    private void init() {

        binding = (ViewResourceBinding) f_2.f(LayoutInflater.from(getContext()), R.layout.view_resource, this, true);

        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mOnResourceSelectListener != null && mEnabled) {
                    mOnResourceSelectListener.onSelected(mResource);
                }
            }
        });
    }

    /**
     * With no map, or no entry for this id, the message is hidden and the view is full opacity and
     * clickable. A null or OK type gives grey or green and is available. ERROR gives red and is
     * available only with a free-from date, though ignoreEnabled can still make it clickable while
     * dimmed. Any other type is grey and dimmed, and is clickable only if ignoreEnabled is set.
     */
    private void setAvailability(HashMap<Integer, ResourceAvailability> availabilities, BaseResource resource, boolean ignoreEnabled) {

        if (availabilities != null) {
            ResourceAvailability availability = availabilities.get(resource.getId());
            binding.availability.setVisibility(View.VISIBLE);

            if (availability != null) {

                if (availability.getType() == null) {
                    binding.availability.setTextColor(a_2.d(getContext(), R.color.gray_status));

                    setViewAvailableAndEnabled(true, true);

                } else if (availability.getType() == ResourceAvailabilityType.OK) {
                    binding.availability.setTextColor(a_2.d(getContext(), R.color.green_status));

                    setViewAvailableAndEnabled(true, true);

                } else if (availability.getType() == ResourceAvailabilityType.ERROR) {
                    binding.availability.setTextColor(a_2.d(getContext(), R.color.red_status));

                    setViewAvailableAndEnabled(availability.getFreeFromAsDate() != null, availability.getFreeFromAsDate() != null || ignoreEnabled);

                } else {
                    binding.availability.setTextColor(a_2.d(getContext(), R.color.gray_status));

                    setViewAvailableAndEnabled(false, ignoreEnabled);
                }
                // The message text is set for every entry that exists, whatever its type.
                binding.availability.setText(availability.getMessage());

            } else {
                binding.availability.setVisibility(View.GONE);
                setViewAvailableAndEnabled(true, true);
            }

        } else {
            binding.availability.setVisibility(View.GONE);
            setViewAvailableAndEnabled(true, true);
        }
    }

    /**
     * available only sets opacity, 1.0 or 0.5 on the image and name; enabled only gates the click
     * callback.
     */
    private void setViewAvailableAndEnabled(boolean available, boolean enabled) {
        mEnabled = enabled;

        if (available) {
            binding.imageLayout.image.setAlpha(1.0f);
            binding.name.setAlpha(1.0f);

        } else {
            binding.imageLayout.image.setAlpha(0.5f);
            binding.name.setAlpha(0.5f);
        }
    }

    /**
     * A null resource, or a resource with a null name, shows the time_slot_any string.
     */
    public void assignResource(BaseResource baseResource, HashMap<Integer, ResourceAvailability> availabilities, boolean confirmed,
            boolean ignoreEnabled) {

        mResource = baseResource;

        if (mResource != null) {

            if (mResource.getName() != null) {
                binding.name.setText(mResource.getName());
            } else {
                binding.name.setText(getResources().getString(R.string.time_slot_any));
            }

            if (!StringUtils.isNullOrEmpty(mResource.getPhotoUrl())) {
                // photo_default is passed along with the thumbnail URL and is also used directly
                // when there is no photo URL.
                binding.imageLayout.image.setImage(ThumbnailsUtils.getThumbnailSquareUrl(getContext(), mResource.getPhotoUrl()), R.drawable.photo_default);

            } else {
                binding.imageLayout.image.setImageResource(R.drawable.photo_default);
            }

        } else {
            binding.name.setText(getResources().getString(R.string.time_slot_any));
            binding.imageLayout.image.setImageResource(R.drawable.photo_default);
        }

        // Confirmed adds the tick and a green round background; resource id 0 clears the
        // background.
        if (confirmed) {
            binding.imageLayout.tick.setVisibility(VISIBLE);
            binding.imageLayout.imageLayout.setBackgroundResource(R.drawable.round_green);
        } else {
            binding.imageLayout.tick.setVisibility(GONE);
            binding.imageLayout.imageLayout.setBackgroundResource(0);
        }

        // Availability is applied last, so it has the final say on mEnabled.
        setAvailability(availabilities, mResource, ignoreEnabled);
    }

    public void setOnResourceSelectListener(OnResourceSelectListener onResourceSelectListener) {

        mOnResourceSelectListener = onResourceSelectListener;
    }

    public interface OnResourceSelectListener {
        void onSelected(BaseResource resource);
    }
}
