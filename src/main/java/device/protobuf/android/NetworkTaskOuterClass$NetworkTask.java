package device.protobuf.android;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal;

import nth.protobuf.common.Types$BoolValue;
import nth.protobuf.common.Types$Int32Value;
import nth.protobuf.common.Types$ListStringValue;
import nth.protobuf.common.Types$StringValue;

/**
 * Protobuf type {@code NetworkTask}
 */
public final class NetworkTaskOuterClass$NetworkTask extends GeneratedMessageLite<NetworkTaskOuterClass$NetworkTask, NetworkTaskBuilder> implements MessageLiteOrBuilder {
    public static final int CAP_CBS_FIELD_NUMBER = 1;
    public static final int CAP_DUN_FIELD_NUMBER = 2;
    public static final int CAP_EIMS_FIELD_NUMBER = 3;
    public static final int CAP_FOREGROUND_FIELD_NUMBER = 4;
    public static final int CAP_FOTA_FIELD_NUMBER = 5;
    public static final int CAP_IA_FIELD_NUMBER = 6;
    public static final int CAP_IMS_FIELD_NUMBER = 7;
    public static final int CAP_INTERNET_FIELD_NUMBER = 8;
    public static final int CAP_MCX_FIELD_NUMBER = 9;
    public static final int CAP_MMS_FIELD_NUMBER = 10;
    public static final int CAP_NOT_CONGESTED_FIELD_NUMBER = 11;
    public static final int CAP_NOT_METERED_FIELD_NUMBER = 12;
    public static final int CAP_NOT_RESTRICTED_FIELD_NUMBER = 13;
    public static final int CAP_NOT_ROAMING_FIELD_NUMBER = 14;
    public static final int CAP_NOT_SUSPENDED_FIELD_NUMBER = 15;
    public static final int CAP_NOT_VPN_FIELD_NUMBER = 16;
    public static final int CAP_RCS_FIELD_NUMBER = 17;
    public static final int CAP_SUPL_FIELD_NUMBER = 18;
    public static final int CAP_TEMPORARILY_NOT_METERED_FIELD_NUMBER = 19;
    public static final int CAP_TRUSTED_FIELD_NUMBER = 20;
    public static final int CAP_VALIDATED_FIELD_NUMBER = 21;
    public static final int CAP_WIFI_P2_P_FIELD_NUMBER = 22;
    public static final int CAP_XCAP_FIELD_NUMBER = 23;
    public static final int CAP_CAPTIVE_PORTAL_FIELD_NUMBER = 24;
    public static final int HAS_DHCP_SERVER_ADDRESS_FIELD_NUMBER = 25;
    public static final int HAS_LINK_PROPERTIES_FIELD_NUMBER = 26;
    public static final int HAS_NETWORK_CAPABILITIES_FIELD_NUMBER = 27;
    public static final int HAS_PROXY_FIELD_NUMBER = 28;
    public static final int INET4_IS_ANY_LOCAL_ADDRESS_FIELD_NUMBER = 29;
    public static final int INET4_IS_LOOPBACK_ADDRESS_FIELD_NUMBER = 30;
    public static final int INET4_IS_MC_GLOBAL_FIELD_NUMBER = 31;
    public static final int INET4_IS_MC_LINK_LOCAL_FIELD_NUMBER = 32;
    public static final int INET4_IS_MC_NODE_LOCAL_FIELD_NUMBER = 33;
    public static final int INET4_IS_MC_ORG_LOCAL_FIELD_NUMBER = 34;
    public static final int INET4_IS_MC_SITE_LOCAL_FIELD_NUMBER = 35;
    public static final int INET4_IS_MULTICAST_ADDRESS_FIELD_NUMBER = 36;
    public static final int IS_VALID_PROXY_FIELD_NUMBER = 37;
    public static final int IS_WAKE_ON_LAN_SUPPORTED_FIELD_NUMBER = 38;
    public static final int NETWORK_ACTIVE_FIELD_NUMBER = 39;
    public static final int PRIVATE_DNS_ACTIVE_FIELD_NUMBER = 40;
    public static final int TRANSP_BLUETOOTH_FIELD_NUMBER = 41;
    public static final int TRANSP_CELLULAR_FIELD_NUMBER = 42;
    public static final int TRANSP_ETHERNET_FIELD_NUMBER = 43;
    public static final int TRANSP_LOWPAN_FIELD_NUMBER = 44;
    public static final int TRANSP_VPN_FIELD_NUMBER = 45;
    public static final int TRANSP_WIFI_FIELD_NUMBER = 46;
    public static final int TRANSP_WIFI_AWARE_FIELD_NUMBER = 47;
    public static final int DOMAINS_FIELD_NUMBER = 48;
    public static final int HOST_PROXY_FIELD_NUMBER = 49;
    public static final int INET4_HOST_ADDRESS_FIELD_NUMBER = 50;
    public static final int INTERFACE_NAME_FIELD_NUMBER = 51;
    public static final int PAC_FILE_URL_PROXY_FIELD_NUMBER = 52;
    public static final int EXCLUSION_LIST_PROXY_FIELD_NUMBER = 53;
    public static final int LINK_DOWNSTREAM_BANDWIDTH_KBPS_FIELD_NUMBER = 54;
    public static final int LINK_UPSTREAM_BANDWIDTH_KBPS_FIELD_NUMBER = 55;
    public static final int MTU_FIELD_NUMBER = 56;
    public static final int NETWORK_OWNER_UID_FIELD_NUMBER = 57;
    public static final int PORT_PROXY_FIELD_NUMBER = 58;
    public static final int INET4_IS_SITE_LOCAL_ADDRESS_FIELD_NUMBER = 59;
    public static final int NETWORK_SIGNAL_STRENGTH_FIELD_NUMBER = 60;
    public static final int ROUTE_INFO_FIELD_NUMBER = 61;
    public static final int NAT64_PREFIX_FIELD_NUMBER = 62;
    public static final int IP_ADDRESSES_FIELD_NUMBER = 63;
    private static volatile Parser<NetworkTaskOuterClass$NetworkTask> PARSER;
    static final NetworkTaskOuterClass$NetworkTask DEFAULT_INSTANCE;
    Types$BoolValue capCbs_;
    Types$BoolValue capDun_;
    Types$BoolValue capEims_;
    Types$BoolValue capForeground_;
    Types$BoolValue capFota_;
    Types$BoolValue capIa_;
    Types$BoolValue capIms_;
    Types$BoolValue capInternet_;
    Types$BoolValue capMcx_;
    Types$BoolValue capMms_;
    Types$BoolValue capNotCongested_;
    Types$BoolValue capNotMetered_;
    Types$BoolValue capNotRestricted_;
    Types$BoolValue capNotRoaming_;
    Types$BoolValue capNotSuspended_;
    Types$BoolValue capNotVpn_;
    Types$BoolValue capRcs_;
    Types$BoolValue capSupl_;
    Types$BoolValue capTemporarilyNotMetered_;
    Types$BoolValue capTrusted_;
    Types$BoolValue capValidated_;
    Types$BoolValue capWifiP2P_;
    Types$BoolValue capXcap_;
    Types$BoolValue capCaptivePortal_;
    Types$BoolValue hasDhcpServerAddress_;
    Types$BoolValue hasLinkProperties_;
    Types$BoolValue hasNetworkCapabilities_;
    Types$BoolValue hasProxy_;
    Types$BoolValue inet4IsAnyLocalAddress_;
    Types$BoolValue inet4IsLoopbackAddress_;
    Types$BoolValue inet4IsMcGlobal_;
    Types$BoolValue inet4IsMcLinkLocal_;
    Types$BoolValue inet4IsMcNodeLocal_;
    Types$BoolValue inet4IsMcOrgLocal_;
    Types$BoolValue inet4IsMcSiteLocal_;
    Types$BoolValue inet4IsMulticastAddress_;
    Types$BoolValue isValidProxy_;
    Types$BoolValue isWakeOnLanSupported_;
    Types$BoolValue networkActive_;
    Types$BoolValue privateDnsActive_;
    Types$BoolValue transpBluetooth_;
    Types$BoolValue transpCellular_;
    Types$BoolValue transpEthernet_;
    Types$BoolValue transpLowpan_;
    Types$BoolValue transpVpn_;
    Types$BoolValue transpWifi_;
    Types$BoolValue transpWifiAware_;
    Types$StringValue domains_;
    Types$StringValue hostProxy_;
    Types$StringValue inet4HostAddress_;
    Types$StringValue interfaceName_;
    Types$StringValue pacFileUrlProxy_;
    Types$ListStringValue exclusionListProxy_;
    Types$Int32Value linkDownstreamBandwidthKbps_;
    Types$Int32Value linkUpstreamBandwidthKbps_;
    Types$Int32Value mtu_;
    Types$Int32Value networkOwnerUid_;
    Types$Int32Value portProxy_;
    Types$BoolValue inet4IsSiteLocalAddress_;
    Types$Int32Value networkSignalStrength_;
    Types$ListStringValue routeInfo_;
    Types$StringValue nat64Prefix_;
    Internal.ProtobufList<NetworkInterfaceOuterClass$NetworkInterface> ipAddresses_ = GeneratedMessageLite.emptyProtobufList();

    public static NetworkTaskBuilder newBuilder() {
        return (NetworkTaskBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void ensureIpAddressesIsMutable() {
        if (!this.ipAddresses_.isModifiable()) {
            this.ipAddresses_ = GeneratedMessageLite.mutableCopy(this.ipAddresses_);
        }
    }

    public final void addAllIpAddresses(Iterable<? extends NetworkInterfaceOuterClass$NetworkInterface> values) {
        ensureIpAddressesIsMutable();
        AbstractMessageLite.addAll(values, this.ipAddresses_);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NetworkTaskOuterClass$NetworkTask();
            case NEW_BUILDER:
                return new NetworkTaskBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"capCbs_", "capDun_", "capEims_", "capForeground_", "capFota_", "capIa_", "capIms_", "capInternet_", "capMcx_", "capMms_", "capNotCongested_", "capNotMetered_", "capNotRestricted_", "capNotRoaming_", "capNotSuspended_", "capNotVpn_", "capRcs_", "capSupl_", "capTemporarilyNotMetered_", "capTrusted_", "capValidated_", "capWifiP2P_", "capXcap_", "capCaptivePortal_", "hasDhcpServerAddress_", "hasLinkProperties_", "hasNetworkCapabilities_", "hasProxy_", "inet4IsAnyLocalAddress_", "inet4IsLoopbackAddress_", "inet4IsMcGlobal_", "inet4IsMcLinkLocal_", "inet4IsMcNodeLocal_", "inet4IsMcOrgLocal_", "inet4IsMcSiteLocal_", "inet4IsMulticastAddress_", "isValidProxy_", "isWakeOnLanSupported_", "networkActive_", "privateDnsActive_", "transpBluetooth_", "transpCellular_", "transpEthernet_", "transpLowpan_", "transpVpn_", "transpWifi_", "transpWifiAware_", "domains_", "hostProxy_", "inet4HostAddress_", "interfaceName_", "pacFileUrlProxy_", "exclusionListProxy_", "linkDownstreamBandwidthKbps_", "linkUpstreamBandwidthKbps_", "mtu_", "networkOwnerUid_", "portProxy_", "inet4IsSiteLocalAddress_", "networkSignalStrength_", "routeInfo_", "nat64Prefix_", "ipAddresses_", NetworkInterfaceOuterClass$NetworkInterface.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u003f\u0000\u0000\u0001\u003f\u003f\u0000\u0001\u0000\u0001\t\u0002\t\u0003\t\u0004\t\u0005\t\u0006\t\u0007\t\u0008\t\t\t\n\t\u000b\t\f\t\r\t\u000e\t\u000f\t\u0010\t\u0011\t\u0012\t\u0013\t\u0014\t\u0015\t\u0016\t\u0017\t\u0018\t\u0019\t\u001a\t\u001b\t\u001c\t\u001d\t\u001e\t\u001f\t\u0020\t\u0021\t\"\t\u0023\t\u0024\t\u0025\t\u0026\t\u0027\t\u0028\t\u0029\t\u002a\t\u002b\t\u002c\t\u002d\t\u002e\t\u002f\t\u0030\t\u0031\t\u0032\t\u0033\t\u0034\t\u0035\t\u0036\t\u0037\t\u0038\t\u0039\t\u003a\t\u003b\t\u003c\t\u003d\t\u003e\t\u003f\u001b", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NetworkTaskOuterClass$NetworkTask> parser = PARSER;
                if (parser == null) {
                    synchronized (NetworkTaskOuterClass$NetworkTask.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        NetworkTaskOuterClass$NetworkTask defaultInstance = new NetworkTaskOuterClass$NetworkTask();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(NetworkTaskOuterClass$NetworkTask.class, defaultInstance);
    }
}
