/*
 * Builds a debug screen for switching the backend server and API country, toggling connection logs
 * and branch test mode, managing user-added servers and setting a fake location. The server list
 * comes from the environments endpoint (plus production and servers saved in preferences) and is
 * shown by a RecyclerView whose header is one inflated view holding all the controls and whose
 * footer collects fake coordinates. Picking a server applies it at once and then fetches the
 * config for its country list. allServers, manuallyAddedServers and filteredServers are shared by
 * the adapter, the search watcher and the request callbacks, and all three are only touched on the
 * UI thread. Leaving the screen restores the server from when it opened and then logs out with the
 * new choice, restarts the app, or simply closes, depending on what changed.
 */
package net.quamera.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.lib.connection.ServerFactory;
import net.quamera.customer.lib.connection.ServerSpecification;
import net.quamera.customer.lib.connection.request.Request;
import net.quamera.customer.lib.connection.request.config.ConfigRequest;
import net.quamera.customer.lib.connection.request.config.EnvironmentsRequest;
import net.quamera.customer.lib.connection.response.BaseResponse;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.config.Environment;
import net.quamera.customer.lib.data.config.EnvironmentsResponse;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.mvvm.SelectorViewModel;
import net.quamera.customer.mvvm.debugpanel.DebugAnalyticsEventsViewModel;
import net.quamera.customer.mvvm.debugpanel.DebugExperimentsViewModel;
import net.quamera.customer.mvvm.debugpanel.DebugFeatureFlagsViewModel;
import net.quamera.customer.mvvm.debugpanel.ServerModificationViewModel;
import net.quamera.customer.utils.AfterTextChangedWatcher;
import net.quamera.customer.utils.LogoutUtils;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.ServerUtils;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.WideLinearLayoutManager;
import net.quamera.customer.utils.extensions.IntentUtils;
import net.quamera.customer.views.CustomSwitchView;
import net.quamera.customer.views.DebugPanelServerListFooterView;
import net.quamera.customer.views.InputWithLabelView;
import net.quamera.customer.views.ServerListItemView;
import net.quamera.customer.views.header.TextHeaderView;

public class DebugPanelActivity extends BaseActivity {

    /**
     * Set once any different server is picked; together with apiCountryChanged it decides in
     * onBackPressedAction whether leaving ends in a logout.
     */
    private boolean currentServerChanged;
    private boolean apiCountryChanged;

    /**
     * Production server, environment servers and manually added servers, in that order;
     * filteredServers is the subset the adapter shows.
     */
    private List<ServerSpecification> allServers = new ArrayList<>();
    private List<ServerSpecification> manuallyAddedServers = new ArrayList<>();
    private List<ServerSpecification> filteredServers = new ArrayList<>();

    private InputWithLabelView mCurrentServer;
    private RecyclerView mRecyclerView;
    private CustomSwitchView mLogsSwitchView;
    private TextHeaderView mTextHeaderView;
    private ServersAdapter mServersAdapter;
    private View mShowLogsView;
    private View mShowTestServersButton;
    private View mAddServerView;
    private InputWithLabelView mApiCountryView;
    private EditText serverSearchView;
    private TextView appVersion;
    /**
     * Stays null until the environments request succeeds; getMatchedEnvironment and
     * handleServerChange check for that.
     */
    private ArrayList<Environment> environments;
    private ArrayList<String> environmentCountries = new ArrayList<>();
    private TextView mApiCountrySelection;
    /**
     * True while a config request runs; onBackPressedAction then sets closeAfterConfigRequest and
     * the config callback repeats the back action.
     */
    private boolean configRequestInProgress = false;

    private boolean closeAfterConfigRequest = false;

    private String initApiCountry;
    private String mLastApiCountry;
    private String apiCountry;

    private CustomSwitchView branchTestModeSwitchView;

    private ServerSpecification initServer;
    private ServerSpecification selectedServer;

    private boolean mShowTestServers;

    private View listHeader;

    private boolean initialBranchTestModeState = false;

    private View featureFlags;
    private View analyticsEvents;

    private View experiments;
    /**
     * Raw text from the list footer, parsed and range-checked only when the screen is left.
     */
    private String fakeLatitude;
    private String fakeLongitude;

    private class ServersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        private final int TYPE_HEADER = 0;
        private final int TYPE_ITEM = 1;
        private final int TYPE_FOOTER = 2;

        /**
         * Item count last reported to the RecyclerView, so refreshWithoutHeader can work out
         * inserted or removed rows. It starts at 2 because the adapter is created in findViews
         * while filteredServers is still empty.
         */
        private int notifiedItemCount = getItemCount();


        /**
         * Header and footer always count. For example, with 5 filtered servers the count is 3
         * while test servers are hidden (only one server row) and 7 once they are shown.
         */
        @Override
        public int getItemCount() {
            //plus header and footer
            int itemCount = 2;
            if (mShowTestServers) {
                itemCount += filteredServers.size();
            } else {
                itemCount+= Math.min(1, filteredServers.size());
            }
            return itemCount;
        }

        /**
         * With no servers the count is 2, so position 1 is the footer and no item row exists.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            } else if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

        /**
         * Updates every row except the header, which is one shared view that never needs
         * rebinding. Example: going from 3 to 7 items marks positions 1 to 2 as changed and
         * inserts 4 rows at position 3; going from 7 to 3 marks the same two as changed and
         * removes 4 rows from position 3. The footer moves with the count, which is why it is
         * inside the changed or inserted range.
         */
        private void refreshWithoutHeader(){
            int newItemCount = mServersAdapter.getItemCount();
            mServersAdapter.notifyItemRangeChanged(1, Math.min(notifiedItemCount, newItemCount)-1);
            if (newItemCount > notifiedItemCount) {
                mServersAdapter.notifyItemRangeInserted(notifiedItemCount, newItemCount - notifiedItemCount);
            } else if (newItemCount < notifiedItemCount) {
                mServersAdapter.notifyItemRangeRemoved(newItemCount, notifiedItemCount - newItemCount);
            }
            notifiedItemCount = newItemCount;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if(holder instanceof ItemViewHolder) {
                // Position 1 maps to index 0. While test servers are hidden only that first entry
                // is shown, and production is the first entry because it is added to allServers
                // first and copied in order.
                ServerSpecification currSpecification = filteredServers.get(position - 1);
                boolean isSelectedServer = currSpecification.equals(selectedServer);

                ServerListItemView currentView = ((ItemViewHolder) holder).view;

                currentView.assignServerSpecification(currSpecification, isSelectedServer);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder currentViewHolder = null;

            // Every header holder wraps the same listHeader instance, so its controls keep their
            // state and listeners.
            if(viewType == TYPE_HEADER) {
                currentViewHolder = new HeaderViewHolder(listHeader);
            } else if(viewType == TYPE_ITEM) {
                ServerListItemView itemView = new ServerListItemView(DebugPanelActivity.this);
                itemView.setOnServerStateChangeListener(mOnServerStateChangeListener);
                currentViewHolder = new ItemViewHolder(itemView);
            } else {
                DebugPanelServerListFooterView footerView = new DebugPanelServerListFooterView(DebugPanelActivity.this);
                // Coordinates are only stored here; onBackPressedAction validates them.
                footerView.setListener((latitude, longitude) -> {
                    fakeLatitude = latitude;
                    fakeLongitude = longitude;
                });
                currentViewHolder = new FooterViewHolder(footerView);
            }

            return currentViewHolder;
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private ServerListItemView view;

        public ItemViewHolder(@NonNull ServerListItemView itemView) {
            super(itemView);
            this.view = itemView;
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {

        private DebugPanelServerListFooterView view;

        public FooterViewHolder(@NonNull DebugPanelServerListFooterView itemView) {
            super(itemView);
            this.view = itemView;
        }
    }

    private void clearSearchServers() {
        serverSearchView.setText("");
    }

    /**
     * Compares with apiCountry, the value loaded at start (or lowercased on a rejected back
     * press), so typing a value and then restoring it clears the flag again.
     */
    private TextWatcher mApiCountryWatcher = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if(!s.toString().equals(apiCountry)) {
                apiCountryChanged = true;
            } else {
                apiCountryChanged = false;
            }
        }
    };

    private CustomSwitchView.OnCheckedChangeListener mOnLogsCheckedChangeListener = new CustomSwitchView.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CustomSwitchView view, boolean isCheckedNew) {
            mShowLogsView.setEnabled(isCheckedNew);
            // Persists the choice in the connection logger and enables the entry that opens the
            // logs screen only while logging is on.
            QuameraApplication.getConnectionHandlerAsync().getConnectionLogger().setLogsState(isCheckedNew);
        }
    };

    private CustomSwitchView.OnCheckedChangeListener mOnBranchTestModeCheckedChangeListener = new CustomSwitchView.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CustomSwitchView view, boolean isCheckedNew) {
            // The flag is saved at once; onBackPressedAction compares it with
            // initialBranchTestModeState to decide on a hard restart.
            QuameraApplication.getAppPreferences().setFlag("branch_test_mode", isCheckedNew);
        }
    };

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            onBackPressedAction();
        }

        @Override
        public void onRightObjClicked() {

        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.debugPanelLogShow:
                    navigateTo(new ConnectionLogsActivity.EntryDataObject());
                    break;
                case R.id.showTestServers:
                    // Expands the list to every filtered server; refreshWithoutHeader inserts the
                    // extra rows and the button is hidden because it cannot be undone here.
                    mShowTestServers = true;
                    mShowTestServersButton.setVisibility(View.GONE);
                    mServersAdapter.refreshWithoutHeader();
                    break;
                case R.id.debugPanelAddServer:
                    navigateTo(new ServerModificationViewModel.EntryDataObject(null));
                    break;
                case R.id.apiCountrySelection:
                    // Countries come only from a successful config response, so before one arrives
                    // there is nothing to select.
                    if(environmentCountries.size() > 0) {
                        navigateToApiCountrySelector();
                    } else {
                        UiUtils.showErrorToast(DebugPanelActivity.this, getString(R.string.server_no_countries));
                    }
                    break;
            }
        }
    };

    private ServerListItemView.OnServerStateChangeListener mOnServerStateChangeListener = new ServerListItemView.OnServerStateChangeListener() {
        @Override
        public void onServerDetailsRequested(ServerSpecification server) {
            navigateTo(new ServerModificationViewModel.EntryDataObject(server));
        }

        @Override
        public void onServerRemoveRequested(ServerSpecification server) {
            // Only entries of manuallyAddedServers are removed; a server from the environments
            // list is left in place. The loop breaks right after removing so iteration does not
            // continue over a modified list.
            if (server != null) {
                for (ServerSpecification addedServer : manuallyAddedServers) {
                    if (addedServer.equals(server)) {
                        manuallyAddedServers.remove(addedServer);
                        allServers.remove(addedServer);
                        break;
                    }
                }

                ServerSpecification[] arrayAddedServers = new ServerSpecification[manuallyAddedServers.size()];
                manuallyAddedServers.toArray(arrayAddedServers);

                // Saves the remaining added servers so confAddedServers restores the same set
                // later.
                QuameraApplication.getAppPreferences().setAddedServers(arrayAddedServers);
                // Setting the search text runs the search watcher, which rebuilds filteredServers
                // from allServers, shows all servers and refreshes the list.
                clearSearchServers();
            }
        }

        @Override
        public void onServerSelectionRequested(ServerSpecification server) {
            handleServerChange(server, false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_panel);

        // initData must run before findViews because the adapter reads mShowTestServers and
        // filteredServers when it is created, and confViews needs the views found. The list is
        // filled only after requestEnvironments answers.
        initData();
        findViews();
        confViews();

        requestEnvironments();
    }

    private Environment getMatchedEnvironment(ServerSpecification server) {
        if ( environments != null && server != null ) {
            for ( Environment environment : environments ) {
               if (server.getAddress().equals("https://" + environment.getDomain())) {
                   return environment;
               }
            }
        }
        return null;
    }

    /**
     * initServer and selectedServer both start as the saved server; initServer stays fixed so
     * restoreInitServer can return to it, while selectedServer follows the user's choice. The same
     * holds for initApiCountry and apiCountry.
     */
    private void initData() {
        currentServerChanged = false;
        apiCountryChanged = false;

        // get saved states
        initServer = QuameraApplication.getAppPreferences().getSelectedServer();
        selectedServer = QuameraApplication.getAppPreferences().getSelectedServer();

        // add production server
        allServers.add(ServerFactory.getProduction());

        initApiCountry = QuameraApplication.getAppPreferences().getApiCountry();
        mLastApiCountry = apiCountry = QuameraApplication.getAppPreferences().getApiCountry();

        mShowTestServers = false;

        initialBranchTestModeState = QuameraApplication.getAppPreferences().getFlag("branch_test_mode");
    }

    private void confViews() {
        mTextHeaderView.setOnHeaderStatusListener(mOnHeaderStatusListener);

        appVersion.setText("2.26.3_426");

        // Initial switch states are set before the listeners are attached below, so these
        // setChecked calls reach no listener.
        boolean logsEnabled = QuameraApplication
                .getConnectionHandlerAsync()
                .getConnectionLogger()
                .areLogsEnabled();
        mLogsSwitchView.setChecked(logsEnabled);
        mShowLogsView.setEnabled(logsEnabled);

        branchTestModeSwitchView.setChecked(initialBranchTestModeState);

        mLogsSwitchView.setOnCheckedChangeListener(mOnLogsCheckedChangeListener);
        branchTestModeSwitchView.setOnCheckedChangeListener(mOnBranchTestModeCheckedChangeListener);

        mShowLogsView.setOnClickListener(mOnClickListener);
        mShowTestServersButton.setOnClickListener(mOnClickListener);
        mAddServerView.setOnClickListener(mOnClickListener);
        mApiCountrySelection.setOnClickListener(mOnClickListener);

        mRecyclerView.setLayoutManager(new WideLinearLayoutManager(this));
        mRecyclerView.setAdapter(mServersAdapter);

        // The field is filled before its watcher is added, so the initial text does not mark the
        // country as changed.
        mApiCountryView.setText(apiCountry);
        mApiCountryView.addTextChangedListener(mApiCountryWatcher);

        mCurrentServer.setText(Request.getServerAddress());

        featureFlags.setOnClickListener(view -> {
            navigateTo(new DebugFeatureFlagsViewModel.EntryDataObject());
        });

        analyticsEvents.setOnClickListener(view -> {
            navigateTo(new DebugAnalyticsEventsViewModel.EntryDataObject());
        });

        experiments.setOnClickListener(view -> {
            navigateTo(new DebugExperimentsViewModel.EntryDataObject());
        });

        // mShowTestServers is still false here from initData, so the button stays visible on open.
        if(mShowTestServers) {
            mShowTestServersButton.setVisibility(View.GONE);
        }

        // Typing always switches to showing every match. Names match case-insensitively. A query
        // of exactly two characters also keeps every non-dev server and any dev server whose
        // environment's country list contains the query as typed: with "pl", a dev server whose
        // environment lists "pl" is kept even if its name lacks "pl". Queries of any other length
        // match names only.
        serverSearchView.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String constraint = serverSearchView.getText().toString();
                mShowTestServers = true;
                filteredServers.clear();

                if(StringUtils.isNullOrEmpty(constraint)) {
                    filteredServers.addAll(allServers);
                } else {
                    String query = constraint.toLowerCase();

                    for(ServerSpecification server : allServers) {
                        if(server.getName().toLowerCase().contains(query)) {
                            filteredServers.add(server);
                        } else if (constraint.length() == 2) {
                            if(!server.isDev()) {
                                filteredServers.add(server);
                            } else {
                                Environment matchedEnvironment = getMatchedEnvironment(server);
                                if (matchedEnvironment != null && matchedEnvironment.getCountries() != null) {
                                    if (matchedEnvironment.getCountries().contains(constraint)) {
                                        filteredServers.add(server);
                                    }
                                }
                            }
                        }
                    }
                }

                mServersAdapter.refreshWithoutHeader();
            }
        });
    }
    
    /**
     * The header is inflated with no parent and kept in listHeader, so its controls are looked up
     * in it rather than in the activity layout.
     */
    private void findViews() {
        listHeader = LayoutInflater.from(this).inflate(R.layout.view_debug_panel_server_list_header, null);
        mTextHeaderView = findViewById(R.id.debugPanelHeader);
        mRecyclerView = findViewById(R.id.debugPanelServersList);
        appVersion = findViewById(R.id.appVersion);
        mLogsSwitchView = listHeader.findViewById(R.id.debugPanelLogsSwitch);
        branchTestModeSwitchView = listHeader.findViewById(R.id.debugPanelBranchTestModeSwitch);
        mShowLogsView = listHeader.findViewById(R.id.debugPanelLogShow);
        serverSearchView = listHeader.findViewById(R.id.serverSearch);
        mShowTestServersButton = listHeader.findViewById(R.id.showTestServers);
        mAddServerView = listHeader.findViewById(R.id.debugPanelAddServer);
        mApiCountryView = listHeader.findViewById(R.id.debugPanelApiCountry);
        mApiCountrySelection = listHeader.findViewById(R.id.apiCountrySelection);
        mCurrentServer = listHeader.findViewById(R.id.currentServer);
        featureFlags = listHeader.findViewById(R.id.featureFlags);
        analyticsEvents = listHeader.findViewById(R.id.analyticsEvents);
        experiments = listHeader.findViewById(R.id.experiments);
        mServersAdapter = new ServersAdapter();
    }

    private void confAddedServers() {
        ServerSpecification[] addedServers = QuameraApplication.getAppPreferences().getAddedServers();

        // Old added servers are taken out first, so repeated calls do not pile up copies in
        // allServers.
        allServers.removeAll(manuallyAddedServers);
        manuallyAddedServers.clear();
        filteredServers.clear();
        if (addedServers != null) {
            for(ServerSpecification item : addedServers){
                boolean isDuplicated = false;

                // A saved server is dropped when its address equals that of production or an
                // environment server; comparison is by address, not by name.
                for (ServerSpecification oldServer : allServers) {
                    if (item.getAddress().equals(oldServer.getAddress())) {
                        isDuplicated = true;
                        break;
                    }
                }

                if (!isDuplicated) {
                    manuallyAddedServers.add(item);
                }
            }
        }

        allServers.addAll(manuallyAddedServers);

        // filteredServers is reset to the full list regardless of any search text.
        filteredServers.addAll(allServers);
    }



    /**
     * When the previous country is still offered nothing happens. Otherwise no countries gives an
     * error toast, exactly one is filled in automatically, and two or more open the selector.
     */
    private void handleCountriesChange() {
        if(!environmentCountries.contains(mLastApiCountry)) {
            if (environmentCountries.size() == 0) {
                UiUtils.showErrorToast(DebugPanelActivity.this, getString(R.string.server_no_countries));
            } else if (environmentCountries.size() == 1) {
                mLastApiCountry = environmentCountries.get(0);
                mApiCountryView.setText(mLastApiCountry);
            } else {
                navigateToApiCountrySelector();
            }
        }
    }

    /**
     * Uses the saved API country, passing null instead of an empty string. The country list is
     * cleared first so a stale list is not offered while the request runs.
     */
    private void requestConfig() {
        showProgressDialog();
        configRequestInProgress = true;

        environmentCountries.clear();

        ConfigRequest configRequest = QuameraApplication.getRetrofit().b(ConfigRequest.class);

        QuameraApplication
                .getConnectionHandlerAsync()
                .addRequest(configRequest.get(StringUtils.getNullIfEmpty(QuameraApplication.getAppPreferences().getApiCountry())), baseResponse -> {
                DebugPanelActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // A null response leaves the progress dialog and the in-progress flag as
                        // they are.
                        if(baseResponse != null ) {
                            hideProgressDialog();
                            configRequestInProgress = false;

                            if(baseResponse.hasException()) {
                                UiUtils.showErrorToast(DebugPanelActivity.this, R.string.server_not_working);
                            } else {
                                Config config = (Config) baseResponse;
                                QuameraApplication.setConfig(config);
                                // Writing the code into the field runs mApiCountryWatcher, so a
                                // code that differs from apiCountry marks the country as changed.
                                mApiCountryView.setText(config.getCountryConfig().getCode());
                                environmentCountries.addAll(config.getCountries());

                                handleCountriesChange();

                                // Completes a back press that was deferred while this request was
                                // running.
                                if (closeAfterConfigRequest) {
                                    onBackPressedAction();
                                }
                            }
                        }
                    }
                });
        });
    }

    /**
     * Failure keeps the current allServers (at least production) and merges the saved servers into
     * it. Success rebuilds the list from production plus each environment that has a name, fetches
     * the config, then merges the saved servers.
     */
    private void requestEnvironments() {
        EnvironmentsRequest envRequest = QuameraApplication.getRetrofit().b(EnvironmentsRequest.class);

        QuameraApplication
                .getConnectionHandlerAsync()
                .addRequest(envRequest.get(), baseResponse -> {
                DebugPanelActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if(baseResponse != null ) {
                            if(baseResponse.hasException()) {
                                UiUtils.showToastFromException(DebugPanelActivity.this, baseResponse);
                                // confAddedServers must run before the refresh, since it refills
                                // filteredServers, which the adapter reads.
                                confAddedServers();
                                mServersAdapter.refreshWithoutHeader();
                            } else {
                                EnvironmentsResponse envsResp = (EnvironmentsResponse) baseResponse;
                                environments = envsResp.getEnvironments();

                                if ( environments != null ) {
                                    allServers.clear();
                                    allServers.add(ServerFactory.getProduction());
                                    // Environments without a name are skipped, so they never
                                    // appear in the list or in search results.
                                    for (Environment env : envsResp.getEnvironments()) {
                                        if (env.getName() != null) {
                                            ServerSpecification server = new ServerSpecification(env.getName(),
                                                    "https://" + env.getDomain(), "android-api-key-placeholder", false, true, false);
                                            allServers.add(server);
                                        }
                                    }
                                }

                                requestConfig();
                                confAddedServers();
                                mServersAdapter.refreshWithoutHeader();
                            }
                        }
                    }
                });
        });
    }

    /**
     * The preselected index is the position of the current field text in environmentCountries, or
     * -1 when it is not in the list.
     */
    private void navigateToApiCountrySelector() {
        navigateTo(new SelectorViewModel.EntryDataObject(
                new SelectorViewModel.SelectorData(
                         environmentCountries,
                        environmentCountries.indexOf(mApiCountryView.getText()),
                        5)
        ));
    }

    /**
     * Selecting the already selected server does nothing. Otherwise the list is redrawn so the
     * selection mark moves, the server is saved and applied, and the country data for it is
     * reloaded.
     */
    private void handleServerChange(ServerSpecification server, boolean scrollDown) {
        if(!server.equals(selectedServer)) {
            selectedServer = server;

            mServersAdapter.refreshWithoutHeader();

            if(scrollDown) {
                // Count minus 2 is the last server row just above the footer, where a newly added
                // server is appended.
                mRecyclerView.scrollToPosition(mServersAdapter.getItemCount() - 2);
            }

            if(!currentServerChanged) {
                currentServerChanged = true;
            }

            QuameraApplication.getAppPreferences().setSelectedServer(server);
            // Saved before the config request so handleCountriesChange can keep this country if
            // the new server still offers it.
            mLastApiCountry = mApiCountryView.getText();
            ServerUtils.changeServer(server, true);

            //Change retrofit url
            QuameraApplication.getConnectionHandlerAsync().getConnectionHandler().setupRetrofit();

            mCurrentServer.setText(server.getAddress());

            // Environments are fetched again only if they were never loaded; otherwise only the
            // config for the new server is needed.
            if(environments == null) {
                requestEnvironments();
            } else {
                requestConfig();
            }
        }
    }

    /**
     * Puts preferences, API country, server and Retrofit client back as they were when the screen
     * opened; onBackPressedAction calls it just before the logout for a server change.
     */
    private void restoreInitServer() {
        QuameraApplication.getAppPreferences().setSelectedServer(initServer);
        Request.setApiCountry(initApiCountry);
        ServerUtils.changeServer(initServer, false);

        //Change retrofit url
        QuameraApplication.getConnectionHandlerAsync().getConnectionHandler().setupRetrofit();
    }

    /**
     * An edit replaces oldServer; a new server (oldServer null) is appended to the end of both
     * lists, which is why only that case scrolls down in handleServerChange.
     */
    private void updateList(ServerSpecification oldServer, @NonNull ServerSpecification newServer) {
        if (oldServer != null) {
            manuallyAddedServers.remove(oldServer);
            allServers.remove(oldServer);
        }

        manuallyAddedServers.add(newServer);
        allServers.add(newServer);

        ServerSpecification[] arrayAddedServers = new ServerSpecification[manuallyAddedServers.size()];
        manuallyAddedServers.toArray(arrayAddedServers);

        QuameraApplication.getAppPreferences().setAddedServers(arrayAddedServers);
        // Clearing the search runs the search watcher, which rebuilds filteredServers and shows
        // every server before the new one is selected.
        clearSearchServers();
        handleServerChange(newServer, oldServer == null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == NavigationUtils.ActivityStartParams.SERVER_MODIFICATION.requestCode) {
            ServerModificationViewModel.ExitDataObject exitDataObject =
                    (ServerModificationViewModel.ExitDataObject) IntentUtils.getCastedSerializable(data, "exit_data_object");

            if ((exitDataObject != null) && (exitDataObject.getNewServer() != null)) {
                updateList(exitDataObject.getOldServer(), exitDataObject.getNewServer());
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.SELECTOR.requestCode) {
            SelectorViewModel.ExitDataObject exitDataObject =
                    (SelectorViewModel.ExitDataObject) IntentUtils.getCastedSerializable(data, "exit_data_object");

            if ((exitDataObject != null) && (exitDataObject.getSelectedValueIndex() != null)) {
                // The returned index points into environmentCountries; setting the text runs
                // mApiCountryWatcher.
                mApiCountryView.setText(environmentCountries.get(exitDataObject.getSelectedValueIndex()));
            }
        }
    }

    @Override
    public void onBackPressedAction() {
        // Leaving is put off until the config request finishes; its callback calls this method
        // again.
        if(configRequestInProgress) {
            closeAfterConfigRequest = true;
            return;
        }

        // Both values must be present and parse as numbers within range, or they are ignored. For
        // example "52.2" and "21.0" are applied, "95" as latitude fails the range check, and text
        // that does not parse is dropped by the catch.
        if (!StringUtils.isNullOrEmpty(fakeLatitude) && !StringUtils.isNullOrEmpty(fakeLongitude)) {
            try {
                Double latitude = Double.valueOf(fakeLatitude);
                Double longitude = Double.valueOf(fakeLongitude);
                if (Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180) {
                    QuameraApplication.setFakeLatitude(latitude);
                    QuameraApplication.setFakeLongitude(longitude);
                }
            } catch (Exception e) {
                // Do nothing
            }
        }


        if(currentServerChanged || apiCountryChanged) {
            // The country is lowercased before the check and reused for the logout, so "DE" is
            // sent as "de".
            apiCountry = mApiCountryView.getText().toLowerCase();

            if (apiCountryChanged) {
                // Only a two-character value with no spaces passes; "deu" shows an error and keeps
                // the screen open.
                if (apiCountry.contains(" ") || apiCountry.length() != 2) {
                    UiUtils.showErrorToast(this, R.string.server_invalid_api_country);
                    return;
                }
            }

            // A server change takes precedence and carries the selected server and country in its
            // logout; the country-only logout runs otherwise.
            if(currentServerChanged) {
                restoreInitServer();
                //logout from previous server
                LogoutUtils.logout(this, new LogoutUtils.Type.ServerChange("debug_panel", selectedServer, apiCountry));
            } else if (apiCountryChanged) {
                LogoutUtils.logout(this, new LogoutUtils.Type.CountryChange("debug_panel", apiCountry));
            }
        } else if(initialBranchTestModeState != branchTestModeSwitchView.isChecked()) {
            NavigationUtilsOld.RequestHardRestart(this);
        } else {
            super.onBackPressedAction();
        }
    }
}
