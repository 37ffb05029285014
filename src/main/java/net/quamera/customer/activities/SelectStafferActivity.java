/*
 * Lets the user pick a staffer from resources passed in the intent, with availability shown per
 * row. initData sorts the resources with ResourceWithOrder.sortResources using the availability
 * mapping, and ResourcesAdapter renders that sorted list. Choosing a row finishes the activity
 * with RESULT_OK and the chosen resource under "staffer".
 */
package net.quamera.customer.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.f_2;

import java.util.ArrayList;

import net.quamera.customer.R;
import net.quamera.customer.data.ResourceWithOrder;
import net.quamera.customer.databinding.ActivitySelectStafferBinding;
import net.quamera.customer.lib.data.ResourcesAvailabilityMapping;
import net.quamera.customer.lib.data.business.BaseResource;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.views.ResourceView;
import net.quamera.customer.views.header.TextHeaderView;

public class SelectStafferActivity extends BaseActivity {

    private ActivitySelectStafferBinding binding;

    private BaseResource selectedStaffer;
    private ArrayList<BaseResource> allStaffers;
    private ResourcesAvailabilityMapping resourcesAvailabilityMapping;
    /**
     * Replaced in initData by the sorted list; the adapter reads only this field, never
     * allStaffers.
     */
    private ArrayList<ResourceWithOrder> sortedResources = new ArrayList<>();
    private boolean forFirstService;

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            onBackPressed();
        }

        @Override
        public void onRightObjClicked() {

        }
    };

    private void confViews() {
        binding.header.setOnHeaderStatusListener(mOnHeaderStatusListener);

        ResourcesAdapter adapter = new ResourcesAdapter();
        binding.listView.setAdapter(adapter);
    }

    private void init() {
        initData();
        confViews();
    }

    private void initData() {
        // Unchecked cast of the "resources" extra; if the extra is absent the value is null and is
        // passed to sortResources as it is.
        allStaffers = (ArrayList<BaseResource>) getIntent().getSerializableExtra("resources");
        resourcesAvailabilityMapping = (ResourcesAvailabilityMapping) getIntent().getSerializableExtra("staffers_availability");
        selectedStaffer = (BaseResource) getIntent().getSerializableExtra("staffer");
        forFirstService = getIntent().getBooleanExtra("for_first_service", false);

        sortedResources = ResourceWithOrder.sortResources(this, allStaffers, resourcesAvailabilityMapping);
    }

    /**
     * A null resource or null id counts as selected. With no preselected staffer, only a resource
     * whose id equals -1 is selected; otherwise ids are compared with equals, so selected id 7
     * marks row 7 and not row 9.
     */
    private boolean isSelected(BaseResource resource) {
        if (resource == null || resource.getId() == null) {
            return true;
        }
        if (selectedStaffer == null || selectedStaffer.getId() == null) {
            return resource.getId().equals(-1);
        }
        return selectedStaffer.getId().equals(resource.getId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = f_2.f(getLayoutInflater(), R.layout.activity_select_staffer, null, false);
        setContentView(binding.getRoot());

        init();
    }

    private class ResourcesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Guards against a null list so the adapter reports an empty list instead of throwing.
            if(sortedResources == null) {
                return 0;
            }
            return sortedResources.size();
        }

        @Override
        public BaseResource getItem(int position) {
            if(sortedResources == null) {
                return null;
            }
            return sortedResources.get(position).getResource();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ResourceView resourceView;
            // Only a recycled ResourceView is reused; any other convertView is replaced by a new
            // one.
            if (convertView instanceof ResourceView) {
                resourceView = (ResourceView) convertView;
            } else {
                resourceView = new ResourceView(SelectStafferActivity.this);
            }
            // The "staffers_availability" extra is needed, since the mapping is dereferenced for
            // every row.
            resourceView.assignResource(getItem(position), resourcesAvailabilityMapping.getStaffersAvailability(), isSelected(getItem(position)), forFirstService);
            resourceView.setOnResourceSelectListener(new ResourceView.OnResourceSelectListener() {
                @Override
                public void onSelected(BaseResource resource) {
                    // The result carries the resource the view hands to onSelected, under the same
                    // "staffer" key this screen reads on entry.
                    Intent data = new Intent();
                    data.putExtra("staffer", resource);
                    NavigationUtils.finishWithResult(SelectStafferActivity.this, Activity.RESULT_OK, data);
                }
            });
            return resourceView;
        }
    }
}
