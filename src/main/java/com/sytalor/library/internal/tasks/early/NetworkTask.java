/*
 * Collects a snapshot of the device's current default network into a NetworkTask protobuf message.
 * The snapshot covers connection state, link properties, HTTP proxy, the DHCP server address,
 * routes, transport and capability flags, and the java.net network interfaces. RunImpl follows a
 * chain of dependent lookups (connectivity manager, then active network, then link properties) and
 * returns a partly filled message as soon as one link is missing, leaving later fields at their
 * protobuf defaults. Almost every value is read through a SafeExecutor helper labelled with the
 * class file name. SerializeToProtoBinaryStream turns the message RunImpl returns into bytes.
 */
package com.sytalor.library.internal.tasks.early;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.IpPrefix;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.RouteInfo;
import android.os.Build;

import com.sytalor.library.internal.Impl;
import com.sytalor.library.internal.JavaTask;
import com.sytalor.library.internal.SafeExecutor;
import com.sytalor.library.internal.loggers.ErrorReportHub;
import com.google.protobuf.MessageLiteOrBuilder;

import java.net.Inet4Address;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import device.protobuf.android.NetworkInterfaceOuterClass$NetworkInterface;
import device.protobuf.android.NetworkTaskOuterClass$NetworkTask;
import nth.protobuf.common.Types$StringValue;

/**
 * A JavaTask whose RunImpl builds the message and whose SerializeToProtoBinaryStream encodes it;
 * both are overrides, so the caller decides when each runs.
 */
public class NetworkTask extends JavaTask {

    /**
     * Resolved once, when the instance is constructed, so Impl.context must already be set by
     * then; a null context throws NullPointerException here. The service lookup itself may yield
     * null, and RunImpl checks for that before any other use.
     */
    ConnectivityManager connectivityManager = (ConnectivityManager) Impl.context
            .getSystemService(Context.CONNECTIVITY_SERVICE);

    /**
     * A plain null test used as the gate before reading from any optional object; it says nothing
     * about whether the object's contents are usable.
     */
    public boolean isComponentAvailable(Object component) {
        return component != null;
    }

    @Override
    public MessageLiteOrBuilder RunImpl() {
        // Every exit point returns this same builder built, so fields filled before an early
        // return are kept and fields not yet reached stay at their defaults.
        var networkTask = NetworkTaskOuterClass$NetworkTask.newBuilder();

        // With no manager, none of the later lookups can run, so the message comes back with every
        // field at its default value.
        if (connectivityManager == null) {
            return networkTask.build();
        }

        Network activeNetwork = getActiveNetwork();

        // The flag is set before the null gate below, so a message returned because there is no
        // default network still records networkActive as false rather than leaving it unset.
        networkTask.setNetworkActive(SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                65, () -> activeNetwork != null));

        // No default network, for example in airplane mode, means there is nothing to describe, so
        // only networkActive is reported.
        if (!isComponentAvailable(activeNetwork))
            return networkTask.build();

        // Can be null if the network went away between the two calls; the same flag-then-gate
        // pattern as for the network follows.
        LinkProperties linkProperties = connectivityManager.getLinkProperties(activeNetwork);
        networkTask.setHasLinkProperties(SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                75, () -> linkProperties != null));


        if (!isComponentAvailable(linkProperties)) {
            return networkTask.build();
        }

        // Domains, interface name and MTU are read here but written to the builder together in the
        // chain further down.
        var domains = SafeExecutor.ExecuteSafeString(NetworkTask.class.getSimpleName() + ".java",
                83, () -> linkProperties.getDomains());

        var interfaceName = SafeExecutor.ExecuteSafeString(NetworkTask.class.getSimpleName() + ".java",
                85, () -> linkProperties.getInterfaceName());

        var mtu = SafeExecutor.ExecuteSafeInteger(NetworkTask.class.getSimpleName() + ".java",
                88, () -> linkProperties.getMtu(), 29);


        // getNat64Prefix exists only from Android R onward, so on older releases the field is
        // never set. On R and later, a null prefix still stores an empty StringValue, which makes
        // the field present but empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            IpPrefix prefix = linkProperties.getNat64Prefix();

            var nat64Prefix = Types$StringValue.newBuilder();

            if (isComponentAvailable(prefix)) {
                var nat64String = SafeExecutor.ExecuteSafeString(NetworkTask.class.getSimpleName() + ".java",
                        95,
                        () -> prefix.getAddress().toString(), 30);

                nat64Prefix = nat64String;
            }

            networkTask.setNat64Prefix(nat64Prefix);
        }

        // Private DNS and wake-on-LAN are read without their own null gate because linkProperties
        // is already known to be non-null at this point.
        var isPrivateDnsActive = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                102, () -> linkProperties.isPrivateDnsActive(), 28);


        var isWakeOnLanSupported = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                105, () -> linkProperties.isWakeOnLanSupported(), 30);

        // The five link-level values are applied in one chain so that they appear together, after
        // every read has finished.
        networkTask
                .setDomains(domains)
                .setInterfaceName(interfaceName)
                .setMtu(mtu)
                .setPrivateDnsActive(isPrivateDnsActive)
                .setIsWakeOnLanSupported(isWakeOnLanSupported);

        // Read directly rather than through SafeExecutor; a null result means no HTTP proxy is
        // configured for this link.
        var proxy = linkProperties.getHttpProxy();

        // hasProxy is recorded even when there is no proxy, so a reader can tell "no proxy" apart
        // from proxy fields merely left unset.
        var hasProxy = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                114, () -> proxy != null);

        networkTask.setHasProxy(hasProxy);

        // The proxy detail fields are filled only inside this branch; without a proxy they stay at
        // their defaults.
        if (isComponentAvailable(proxy)) {
            // getExclusionList returns an array, and Arrays.asList wraps it as the List of strings
            // that the helper expects.
            var exclusionListProxy = SafeExecutor.ExecuteSafeListOfStrings(NetworkTask.class.getSimpleName() + ".java",
                    119, () -> Arrays.asList(proxy.getExclusionList()));
            var hostProxy = SafeExecutor.ExecuteSafeString(NetworkTask.class.getSimpleName() + ".java",
                    122, () -> proxy.getHost());

            var pacFileUrlProxy = SafeExecutor.ExecuteSafeString(NetworkTask.class.getSimpleName() + ".java",
                    124, () -> proxy.getPacFileUrl().toString());

            var portProxy = SafeExecutor.ExecuteSafeInteger(NetworkTask.class.getSimpleName() + ".java",
                    126, () -> proxy.getPort());

            var isValidProxy = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    129, () -> proxy.isValid(), 30);

            networkTask
                    .setExclusionListProxy(exclusionListProxy)
                    .setHostProxy(hostProxy)
                    .setPacFileUrlProxy(pacFileUrlProxy)
                    .setPortProxy(portProxy)
                    .setIsValidProxy(isValidProxy);
        }

        // Non-null only on Android R and later, where LinkProperties exposes the DHCP server, so
        // on older releases hasDhcpServerAddress is always false even if DHCP was used.
        Inet4Address dhcpServerAddress = getDhcpServerAddress(linkProperties);

        var hasDhcpServerAddress = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                139, () -> dhcpServerAddress != null);

        networkTask.setHasDhcpServerAddress(hasDhcpServerAddress);

        if (isComponentAvailable(dhcpServerAddress)) {
            // Ten separate properties of the one address are read here, each through its own
            // SafeExecutor call, so they can be collected independently of one another.
            var inet4HostAddress = SafeExecutor.ExecuteSafeString(NetworkTask.class.getSimpleName() + ".java",
                    143, () -> dhcpServerAddress.getHostAddress(), 30);

            var inet4IsAnyLocalAddress = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    145, () -> dhcpServerAddress.isAnyLocalAddress(), 30);

            var inet4IsLoopbackAddress = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    147, () -> dhcpServerAddress.isLoopbackAddress(), 30);

            var inet4IsMcGlobal = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    149, () -> dhcpServerAddress.isMCGlobal(), 30);

            var inet4IsMcLinkLocal = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    151, () -> dhcpServerAddress.isMCLinkLocal(), 30);

            var inet4IsMcNorLocal = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    153, () -> dhcpServerAddress.isMCNodeLocal(), 30);

            var inet4IsMcOrgLocal = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    155, () -> dhcpServerAddress.isMCOrgLocal(), 30);

            var inet4IsMcSiteLocal = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    157, () -> dhcpServerAddress.isMCSiteLocal(), 30);

            var inet4IsMulticastAddress = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    159, () -> dhcpServerAddress.isMulticastAddress(), 30);

            var inet4IsSiteLocalAddress = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    161, () -> dhcpServerAddress.isSiteLocalAddress(), 30);

            // The value read with isMCNodeLocal is the one passed to setInet4IsMcNodeLocal; the
            // local variable name differs from the setter name, but they refer to the same
            // property.
            networkTask
                    .setInet4HostAddress(inet4HostAddress)
                    .setInet4IsAnyLocalAddress(inet4IsAnyLocalAddress)
                    .setInet4IsLoopbackAddress(inet4IsLoopbackAddress)
                    .setInet4IsMcGlobal(inet4IsMcGlobal)
                    .setInet4IsMcLinkLocal(inet4IsMcLinkLocal)
                    .setInet4IsMcNodeLocal(inet4IsMcNorLocal)
                    .setInet4IsMcOrgLocal(inet4IsMcOrgLocal)
                    .setInet4IsMcSiteLocal(inet4IsMcSiteLocal)
                    .setInet4IsMulticastAddress(inet4IsMulticastAddress)
                    .setInet4IsSiteLocalAddress(inet4IsSiteLocalAddress);
        }

        // Getting Routes
        var routes = SafeExecutor.ExecuteSafeListOfStrings(NetworkTask.class.getSimpleName() + ".java",
                175,
                () -> {
                    // Each RouteInfo is turned into its toString form, keeping the order given by
                    // getRoutes; a link with no routes yields an empty list.
                    List<RouteInfo> routeInfos = linkProperties.getRoutes();

                    List<String> routeStrings = new ArrayList<>();

                    // An index loop over the list returned by getRoutes; for example, three routes
                    // produce three strings in the same order.
                    for (int i = 0; i < routeInfos.size(); ++i) {
                        routeStrings.add(routeInfos.get(i).toString());
                    }

                    return routeStrings;
                });

        // Routes are set outside any capability check, so they are reported whenever link
        // properties exist.
        networkTask.setRouteInfo(routes);

        // Queried with the same activeNetwork as the link properties, so both describe one
        // network; the result may be null if that network has disappeared by now.
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);

        var hasNetworkCapabilities = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                188,
                () -> networkCapabilities != null);

        // As with the proxy and DHCP values, the presence flag is written before the gate so that
        // a missing object is reported explicitly.
        networkTask.setHasNetworkCapabilities(hasNetworkCapabilities);

        if (isComponentAvailable(networkCapabilities)) {
            // Bandwidth values are passed on exactly as NetworkCapabilities reports them, in
            // kilobits per second, with no conversion.
            var linkDownstreamBandwidthKbps = SafeExecutor.ExecuteSafeInteger(NetworkTask.class.getSimpleName() + ".java",
                    193,
                    () -> networkCapabilities.getLinkDownstreamBandwidthKbps());

            var linkUpstreamBandwidthKbps = SafeExecutor.ExecuteSafeInteger(NetworkTask.class.getSimpleName() + ".java",
                    196,
                    () -> networkCapabilities.getLinkUpstreamBandwidthKbps());

            var ownerUid = SafeExecutor.ExecuteSafeInteger(NetworkTask.class.getSimpleName() + ".java",
                    200,
                    () -> networkCapabilities.getOwnerUid(), 30);

            var signalStrength = SafeExecutor.ExecuteSafeInteger(NetworkTask.class.getSimpleName() + ".java",
                    203,
                    () -> networkCapabilities.getSignalStrength(), 29);

            // The two bandwidth values, the owner UID and the signal strength are written in one
            // chain before the transport and capability flags.
            networkTask
                    .setLinkDownstreamBandwidthKbps(linkDownstreamBandwidthKbps)
                    .setLinkUpstreamBandwidthKbps(linkUpstreamBandwidthKbps)
                    .setNetworkOwnerUid(ownerUid)
                    .setNetworkSignalStrength(signalStrength);

            // Each transport flag is tested and stored on its own, so more than one of them can be
            // true at the same time and none is treated as exclusive.
            var transCell = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    210,
                    () -> networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));

            networkTask.setTranspCellular(transCell);

            var transWiFi = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    214,
                    () -> networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI));

            networkTask.setTranspWifi(transWiFi);

            var transBluetooth = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    218,
                    () -> networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH));

            networkTask.setTranspBluetooth(transBluetooth);

            var transEthernet = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    222,
                    () -> networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));

            networkTask.setTranspEthernet(transEthernet);

            var transVpn = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    226,
                    () -> networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN));

            networkTask.setTranspVpn(transVpn);

            var transWiFiAware = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    231,
                    () -> networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE),
                    26);

            networkTask.setTranspWifiAware(transWiFiAware);

            var transLowpan = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    237,
                    () -> networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN),
                    27);

            networkTask.setTranspLowpan(transLowpan);

            // From here on, each NET_CAPABILITY constant maps one-to-one to a boolean field; the
            // order of these calls has no effect on the result.
            var capMms = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    243,
                    () -> networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_MMS));

            networkTask.setCapMms(capMms);


            var capSupl = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    247,
                    () -> networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_SUPL));

            networkTask.setCapSupl(capSupl);

            var capDun = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    251,
                    () -> networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_DUN));

            networkTask.setCapDun(capDun);

            var capFota = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    255,
                    () -> networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_FOTA));

            networkTask.setCapFota(capFota);

            var capIms = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    259,
                    () -> networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_IMS));

            networkTask.setCapIms(capIms);

            var capCbs = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    263,
                    () -> networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_CBS));

            networkTask.setCapCbs(capCbs);

            var capWifiP2P = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    266,
                    () -> networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_WIFI_P2P));

            networkTask.setCapWifiP2P(capWifiP2P);

            var capIa = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    271,
                    () -> networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_IA));

            networkTask.setCapIa(capIa);

            var capRcs = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    275,
                    () -> networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_RCS));

            networkTask.setCapRcs(capRcs);

            var capXcap = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    279,
                    () -> networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_XCAP));

            networkTask.setCapXcap(capXcap);

            var capEims = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    283,
                    () -> networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_EIMS));

            networkTask.setCapEims(capEims);

            // The NOT_ capabilities are stated in the negative: capNotMetered true means the
            // network is unmetered, and false means it may be metered.
            var capNotMetered = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    286,
                    () -> networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED));

            networkTask.setCapNotMetered(capNotMetered);

            var capInternet = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    290,
                    () -> networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));

            networkTask.setCapInternet(capInternet);

            var capNotRestricted = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    294,
                    () -> networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED));

            networkTask.setCapNotRestricted(capNotRestricted);

            var capTrusted = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    298,
                    () -> networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED));

            networkTask.setCapTrusted(capTrusted);

            var capNotVpn = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    302,
                    () -> networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN));

            networkTask.setCapNotVpn(capNotVpn);

            // VALIDATED and CAPTIVE_PORTAL together show whether connectivity was checked and
            // whether a sign-in page is blocking it.
            var capValidated = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    307,
                    () -> networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                    , 23);

            networkTask.setCapValidated(capValidated);

            var capCaptivePortal = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    313,
                    () -> networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL),
                    23);

            networkTask.setCapCaptivePortal(capCaptivePortal);

            var capNotRoaming = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    319,
                    () -> networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING),
                    28);

            networkTask.setCapNotRoaming(capNotRoaming);

            var capForeground = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    325,
                    () -> networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_FOREGROUND),
                    28);

            networkTask.setCapForeground(capForeground);

            var capNotCongested = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    331,
                    () -> networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED),
                    28);

            networkTask.setCapNotCongested(capNotCongested);

            var capNotSuspended = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    337,
                    () -> networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED),
                    28);

            networkTask.setCapNotSuspended(capNotSuspended);

            var capMcx = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    344,
                    () -> networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_MCX), 29);

            networkTask.setCapMcx(capMcx);

            var capTemporarilyNotMetered = SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                    349,
                    () -> networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_TEMPORARILY_NOT_METERED), 30);

            networkTask.setCapTemporarilyNotMetered(capTemporarilyNotMetered);
        }

        // Interfaces come from java.net rather than ConnectivityManager, so they cover every
        // interface on the device, not just the active network; this step is reached only when
        // link properties exist.
        networkTask.addAllIpAddresses(getNetworkInterfaces());

        return networkTask.build();
    }

    /**
     * Returns null below Android R or when linkProperties is null, so callers need only one null
     * check to cover both cases.
     */
    private Inet4Address getDhcpServerAddress(LinkProperties linkProperties) {
        // Getting DHCP Server Address
        if (linkProperties != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            return linkProperties.getDhcpServerAddress();

        return null;
    }

    /**
     * Asks the legacy NetworkInfo API about the given network and returns whether it is connected;
     * it uses the manager passed in, not the field.
     */
    private boolean isNetworkConnectedDeprecated(ConnectivityManager cm, Network network) {
        NetworkInfo networkInfo = cm.getNetworkInfo(network);

        return networkInfo.isConnected();
    }

    /**
     * Returns the system default network, or null when there is none; RunImpl relies on that null
     * to stop early.
     */
    private Network getActiveNetwork() {
        return connectivityManager.getActiveNetwork();
    }

    /**
     * Collections.list drains the enumeration into a list, and forEach then builds one message per
     * interface with its name, up, virtual and point-to-point flags. The four reads go through
     * SafeExecutor individually, while the enumeration itself is guarded by the surrounding try.
     */
    private List<NetworkInterfaceOuterClass$NetworkInterface> getNetworkInterfaces() {
        List<NetworkInterfaceOuterClass$NetworkInterface> interfaces = new ArrayList<>();

        try {
            java.util.Collections
                    .list(java.net.NetworkInterface.getNetworkInterfaces())
                    .forEach(networkInterface -> {
                        var networkInterfacePx = NetworkInterfaceOuterClass$NetworkInterface.newBuilder();

                        networkInterfacePx.setName(SafeExecutor.ExecuteSafeString(NetworkTask.class.getSimpleName() + ".java",
                                370, () -> networkInterface.getName()));

                        networkInterfacePx.setUp(
                                SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                                        372, () -> networkInterface.isUp())
                        );

                        networkInterfacePx.setVirtual(
                                SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                                        374, () -> networkInterface.isVirtual())
                        );

                        networkInterfacePx.setPointToPoint(
                                SafeExecutor.ExecuteSafeBoolean(NetworkTask.class.getSimpleName() + ".java",
                                        376, () -> networkInterface.isPointToPoint())
                        );

                        // An interface is added only after all four fields are set, so the list
                        // never holds a half-built entry.
                        interfaces.add(networkInterfacePx.build());
                    });

        } catch (Exception ex) {
            // On any exception the error is reported and the interfaces gathered so far are still
            // returned; if enumeration itself fails, that list is empty.
            ErrorReportHub.report("NetworkTask", "getNetworkInterfaces", ex);
        }

        return interfaces;
    }

    @Override
    public byte[] SerializeToProtoBinaryStream(MessageLiteOrBuilder model) {
        // The cast assumes that model is the built NetworkTask message returned by RunImpl; any
        // other type, including the builder, throws ClassCastException.
        var networkTask = (NetworkTaskOuterClass$NetworkTask) model;

        return networkTask.toByteArray();
    }

}
