/*
 * Fills a NetworkTask message one field at a time from wrapper-value builders holding BoolValue,
 * StringValue, ListStringValue or Int32Value data. Every setter takes the same steps: call
 * copyOnWrite so the held message may be changed, build the passed wrapper builder, null-check
 * both objects through getClass, and assign the result straight to one message field. Only
 * addAllIpAddresses does something else: it forwards a whole list to the message's own method.
 * Setters that return this can be chained, while the void ones must be called as separate
 * statements.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

import nth.protobuf.common.BoolValueBuilder;
import nth.protobuf.common.Int32ValueBuilder;
import nth.protobuf.common.ListStringValueBuilder;
import nth.protobuf.common.StringValueBuilder;
import nth.protobuf.common.Types$BoolValue;
import nth.protobuf.common.Types$Int32Value;
import nth.protobuf.common.Types$ListStringValue;
import nth.protobuf.common.Types$StringValue;

/**
 * The protobuf-lite base class keeps the message under construction in its inherited instance
 * field. Every method here edits that object, and build() on this builder returns the accumulated
 * state.
 */
public final class NetworkTaskBuilder extends GeneratedMessageLite.Builder<NetworkTaskOuterClass$NetworkTask, NetworkTaskBuilder> implements MessageLiteOrBuilder {
    public NetworkTaskBuilder() {
        // Starts from the message type's default instance, from which the base class makes a fresh
        // mutable message, so writes here never touch DEFAULT_INSTANCE itself.
        super(NetworkTaskOuterClass$NetworkTask.DEFAULT_INSTANCE);
    }

    /**
     * The list parameter is raw, so the compiler checks no element type here. The message's own
     * addAllIpAddresses decides what is accepted, and this method returns nothing to chain on.
     */
    public final void addAllIpAddresses(List list) {
        // If the current instance was already returned by build(), it is cloned first, so that
        // earlier result keeps its IP list.
        copyOnWrite();
        ((NetworkTaskOuterClass$NetworkTask) this.instance).addAllIpAddresses(list);
    }

    /**
     * The BoolValue, StringValue, ListStringValue and Int32Value setters below all repeat this
     * method's steps. The argument is built at call time, so the stored value reflects the
     * sub-builder as it is now. A second call overwrites the field, so the last call wins.
     */
    public final void setCapCbs(BoolValueBuilder boolValueBuilder) {
        // Must come before this.instance is read on the next line, because copyOnWrite may swap
        // that reference for a fresh copy. Reading it first would write into a message that
        // build() has already returned.
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        // The cast assumes build() yields a Types$BoolValue; any other runtime type fails here
        // with ClassCastException before the message field is written.
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        // getClass() serves only as a null check: it throws NullPointerException on null, and its
        // result is ignored.
        networkTask.getClass();
        // A null built value throws here, so the assignment below never stores null through this
        // path.
        boolValue.getClass();
        // Plain field write on the now-private message; no setter of the message is called, only
        // this reference changes.
        networkTask.capCbs_ = boolValue;
    }

    /**
     * Writes capDun_ using the steps of setCapCbs; it returns void, so it cannot be part of a
     * chained expression.
     */
    public final void setCapDun(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.capDun_ = boolValue;
    }

    /**
     * Writes capEims_; the BoolValueBuilder passed in can be modified afterwards without changing
     * what was stored, since lite builders copy a built message before changing it.
     */
    public final void setCapEims(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.capEims_ = boolValue;
    }

    /**
     * Writes capForeground_. A null BoolValueBuilder fails at build() with NullPointerException
     * after copyOnWrite has already run, so the instance may be a copy while the field keeps its
     * old value.
     */
    public final void setCapForeground(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.capForeground_ = boolValue;
    }

    /**
     * Writes capFota_; repeated calls replace the earlier BoolValue rather than merging with it.
     */
    public final void setCapFota(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.capFota_ = boolValue;
    }

    /**
     * Writes capIa_; the flag is not read here, only the built wrapper is stored.
     */
    public final void setCapIa(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.capIa_ = boolValue;
    }

    /**
     * Writes capIms_; whatever value was there before, whether the default or an earlier set, is
     * replaced outright.
     */
    public final void setCapIms(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.capIms_ = boolValue;
    }

    /**
     * Writes capInternet_; the argument is built and stored even if an equal value is already
     * present, so no change detection takes place.
     */
    public final void setCapInternet(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.capInternet_ = boolValue;
    }

    /**
     * Writes capMcx_; like its void neighbours, it gives the caller nothing to chain on.
     */
    public final void setCapMcx(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.capMcx_ = boolValue;
    }

    /**
     * Writes capMms_ in the same order: copy, build, null checks, assign.
     */
    public final void setCapMms(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.capMms_ = boolValue;
    }

    /**
     * Writes capNotCongested_; the built BoolValue is stored as is, with no negation despite the
     * Not in the name.
     */
    public final void setCapNotCongested(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.capNotCongested_ = boolValue;
    }

    /**
     * Writes capNotMetered_ only; capTemporarilyNotMetered_ has its own setter further down and is
     * not touched here.
     */
    public final void setCapNotMetered(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.capNotMetered_ = boolValue;
    }

    /**
     * Writes capNotRestricted_; no other field of the message changes on this call.
     */
    public final void setCapNotRestricted(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.capNotRestricted_ = boolValue;
    }

    /**
     * Writes capNotRoaming_.
     */
    public final void setCapNotRoaming(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.capNotRoaming_ = boolValue;
    }

    /**
     * Writes capNotSuspended_.
     */
    public final void setCapNotSuspended(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.capNotSuspended_ = boolValue;
    }

    /**
     * Writes capNotVpn_; it is separate from transpVpn_, which only setTranspVpn changes.
     */
    public final void setCapNotVpn(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.capNotVpn_ = boolValue;
    }

    /**
     * Writes capRcs_.
     */
    public final void setCapRcs(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.capRcs_ = boolValue;
    }

    /**
     * Writes capSupl_.
     */
    public final void setCapSupl(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.capSupl_ = boolValue;
    }

    /**
     * Writes capTemporarilyNotMetered_, independent of capNotMetered_.
     */
    public final void setCapTemporarilyNotMetered(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.capTemporarilyNotMetered_ = boolValue;
    }

    /**
     * Writes capTrusted_.
     */
    public final void setCapTrusted(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.capTrusted_ = boolValue;
    }

    /**
     * Writes capValidated_.
     */
    public final void setCapValidated(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.capValidated_ = boolValue;
    }

    /**
     * Writes capWifiP2P_; the field name keeps the mixed-case P2P spelling of the method.
     */
    public final void setCapWifiP2P(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.capWifiP2P_ = boolValue;
    }

    /**
     * Writes capXcap_.
     */
    public final void setCapXcap(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.capXcap_ = boolValue;
    }

    /**
     * Writes capCaptivePortal_; it sits after capXcap_ here, but call order among these setters
     * does not matter, because each touches only its own field.
     */
    public final void setCapCaptivePortal(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.capCaptivePortal_ = boolValue;
    }

    /**
     * Writes hasDhcpServerAddress_; nothing here checks that this flag agrees with any other
     * field.
     */
    public final void setHasDhcpServerAddress(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.hasDhcpServerAddress_ = boolValue;
    }

    /**
     * Writes hasLinkProperties_.
     */
    public final void setHasLinkProperties(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.hasLinkProperties_ = boolValue;
    }

    /**
     * Writes hasNetworkCapabilities_; setting it does not require or change any cap* field.
     */
    public final void setHasNetworkCapabilities(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.hasNetworkCapabilities_ = boolValue;
    }

    /**
     * Writes hasProxy_; the proxy fields hostProxy_, portProxy_ and so on are set independently
     * and are not cleared when this is false.
     */
    public final void setHasProxy(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.hasProxy_ = boolValue;
    }

    /**
     * This setter and the other Inet4Is* setters below, apart from setInet4IsSiteLocalAddress,
     * return this, so calls such as setInet4IsAnyLocalAddress(a).setInet4IsLoopbackAddress(b) can
     * be chained.
     */
    public final NetworkTaskBuilder setInet4IsAnyLocalAddress(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        // Same direct write as the void setters; only the return value differs.
        networkTask.inet4IsAnyLocalAddress_ = boolValue;
        return this;
    }

    /**
     * Writes inet4IsLoopbackAddress_; it is not derived from inet4HostAddress_, so the caller must
     * keep the two in step.
     */
    public final NetworkTaskBuilder setInet4IsLoopbackAddress(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.inet4IsLoopbackAddress_ = boolValue;
        return this;
    }

    /**
     * Writes inet4IsMcGlobal_.
     */
    public final NetworkTaskBuilder setInet4IsMcGlobal(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.inet4IsMcGlobal_ = boolValue;
        return this;
    }

    /**
     * Writes inet4IsMcLinkLocal_.
     */
    public final NetworkTaskBuilder setInet4IsMcLinkLocal(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.inet4IsMcLinkLocal_ = boolValue;
        return this;
    }

    /**
     * Writes inet4IsMcNodeLocal_.
     */
    public final NetworkTaskBuilder setInet4IsMcNodeLocal(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.inet4IsMcNodeLocal_ = boolValue;
        return this;
    }

    /**
     * Writes inet4IsMcOrgLocal_.
     */
    public final NetworkTaskBuilder setInet4IsMcOrgLocal(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.inet4IsMcOrgLocal_ = boolValue;
        return this;
    }

    /**
     * Writes inet4IsMcSiteLocal_.
     */
    public final NetworkTaskBuilder setInet4IsMcSiteLocal(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.inet4IsMcSiteLocal_ = boolValue;
        return this;
    }

    /**
     * Writes inet4IsMulticastAddress_; the Mc* flags above are set separately and are not updated
     * here.
     */
    public final NetworkTaskBuilder setInet4IsMulticastAddress(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.inet4IsMulticastAddress_ = boolValue;
        return this;
    }

    /**
     * Writes isValidProxy_; it returns void even though the proxy string setters return the
     * builder.
     */
    public final void setIsValidProxy(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.isValidProxy_ = boolValue;
    }

    /**
     * Writes isWakeOnLanSupported_.
     */
    public final void setIsWakeOnLanSupported(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.isWakeOnLanSupported_ = boolValue;
    }

    /**
     * Writes networkActive_.
     */
    public final void setNetworkActive(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.networkActive_ = boolValue;
    }

    /**
     * Writes privateDnsActive_ and, unlike the nearby void setters, returns the builder for
     * chaining.
     */
    public final NetworkTaskBuilder setPrivateDnsActive(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.privateDnsActive_ = boolValue;
        return this;
    }

    /**
     * Writes transpBluetooth_; several transp* flags may be true at once, since nothing here makes
     * them exclusive.
     */
    public final void setTranspBluetooth(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.transpBluetooth_ = boolValue;
    }

    /**
     * Writes transpCellular_.
     */
    public final void setTranspCellular(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.transpCellular_ = boolValue;
    }

    /**
     * Writes transpEthernet_.
     */
    public final void setTranspEthernet(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.transpEthernet_ = boolValue;
    }

    /**
     * Writes transpLowpan_.
     */
    public final void setTranspLowpan(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.transpLowpan_ = boolValue;
    }

    /**
     * Writes transpVpn_.
     */
    public final void setTranspVpn(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.transpVpn_ = boolValue;
    }

    /**
     * Writes transpWifi_; transpWifiAware_ is a separate field with its own setter.
     */
    public final void setTranspWifi(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.transpWifi_ = boolValue;
    }

    /**
     * Writes transpWifiAware_.
     */
    public final void setTranspWifiAware(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.transpWifiAware_ = boolValue;
    }

    /**
     * The StringValue setters use the same steps with a StringValue result and return this. A
     * single wrapper is stored for domains, so any splitting of the string is left to the caller.
     */
    public final NetworkTaskBuilder setDomains(StringValueBuilder stringValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        // Building here captures the string as it is now; later edits to stringValueBuilder do not
        // reach domains_.
        Types$StringValue stringValue = (Types$StringValue) stringValueBuilder.build();
        networkTask.getClass();
        stringValue.getClass();
        networkTask.domains_ = stringValue;
        return this;
    }

    /**
     * Writes hostProxy_; it is not combined with portProxy_ here.
     */
    public final NetworkTaskBuilder setHostProxy(StringValueBuilder stringValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$StringValue stringValue = (Types$StringValue) stringValueBuilder.build();
        networkTask.getClass();
        stringValue.getClass();
        networkTask.hostProxy_ = stringValue;
        return this;
    }

    /**
     * Writes inet4HostAddress_ as a string wrapper; no address parsing or format check is done in
     * this method.
     */
    public final NetworkTaskBuilder setInet4HostAddress(StringValueBuilder stringValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$StringValue stringValue = (Types$StringValue) stringValueBuilder.build();
        networkTask.getClass();
        stringValue.getClass();
        networkTask.inet4HostAddress_ = stringValue;
        return this;
    }

    /**
     * Writes interfaceName_.
     */
    public final NetworkTaskBuilder setInterfaceName(StringValueBuilder stringValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$StringValue stringValue = (Types$StringValue) stringValueBuilder.build();
        networkTask.getClass();
        stringValue.getClass();
        networkTask.interfaceName_ = stringValue;
        return this;
    }

    /**
     * Writes pacFileUrlProxy_; the string is not checked here as a URL.
     */
    public final NetworkTaskBuilder setPacFileUrlProxy(StringValueBuilder stringValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$StringValue stringValue = (Types$StringValue) stringValueBuilder.build();
        networkTask.getClass();
        stringValue.getClass();
        networkTask.pacFileUrlProxy_ = stringValue;
        return this;
    }

    /**
     * Stores a whole ListStringValue in exclusionListProxy_, replacing any earlier list rather
     * than appending to it, unlike addAllIpAddresses.
     */
    public final NetworkTaskBuilder setExclusionListProxy(ListStringValueBuilder listStringValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$ListStringValue listStringValue = (Types$ListStringValue) listStringValueBuilder.build();
        networkTask.getClass();
        listStringValue.getClass();
        networkTask.exclusionListProxy_ = listStringValue;
        return this;
    }

    /**
     * The Int32Value setters store the built number without any range check in this method, for
     * example 0 or a negative count is kept as given.
     */
    public final NetworkTaskBuilder setLinkDownstreamBandwidthKbps(Int32ValueBuilder int32ValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$Int32Value int32Value = (Types$Int32Value) int32ValueBuilder.build();
        networkTask.getClass();
        int32Value.getClass();
        networkTask.linkDownstreamBandwidthKbps_ = int32Value;
        return this;
    }

    /**
     * Writes linkUpstreamBandwidthKbps_; it is independent of the downstream value set just above.
     */
    public final NetworkTaskBuilder setLinkUpstreamBandwidthKbps(Int32ValueBuilder int32ValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$Int32Value int32Value = (Types$Int32Value) int32ValueBuilder.build();
        networkTask.getClass();
        int32Value.getClass();
        networkTask.linkUpstreamBandwidthKbps_ = int32Value;
        return this;
    }

    /**
     * Example: if the Int32ValueBuilder holds 1500, mtu_ receives a wrapper holding 1500; a later
     * setMtu call replaces it entirely.
     */
    public final NetworkTaskBuilder setMtu(Int32ValueBuilder int32ValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$Int32Value int32Value = (Types$Int32Value) int32ValueBuilder.build();
        networkTask.getClass();
        int32Value.getClass();
        networkTask.mtu_ = int32Value;
        return this;
    }

    /**
     * Writes networkOwnerUid_.
     */
    public final NetworkTaskBuilder setNetworkOwnerUid(Int32ValueBuilder int32ValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$Int32Value int32Value = (Types$Int32Value) int32ValueBuilder.build();
        networkTask.getClass();
        int32Value.getClass();
        networkTask.networkOwnerUid_ = int32Value;
        return this;
    }

    /**
     * Writes portProxy_; port numbers outside any expected range are not rejected here.
     */
    public final NetworkTaskBuilder setPortProxy(Int32ValueBuilder int32ValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$Int32Value int32Value = (Types$Int32Value) int32ValueBuilder.build();
        networkTask.getClass();
        int32Value.getClass();
        networkTask.portProxy_ = int32Value;
        return this;
    }

    /**
     * Writes inet4IsSiteLocalAddress_ but, unlike the other Inet4Is* setters, returns void, so it
     * cannot end a chain of them.
     */
    public final void setInet4IsSiteLocalAddress(BoolValueBuilder boolValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$BoolValue boolValue = (Types$BoolValue) boolValueBuilder.build();
        networkTask.getClass();
        boolValue.getClass();
        networkTask.inet4IsSiteLocalAddress_ = boolValue;
    }

    /**
     * Writes networkSignalStrength_ from an Int32ValueBuilder; void, so it cannot be chained.
     */
    public final void setNetworkSignalStrength(Int32ValueBuilder int32ValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$Int32Value int32Value = (Types$Int32Value) int32ValueBuilder.build();
        networkTask.getClass();
        int32Value.getClass();
        networkTask.networkSignalStrength_ = int32Value;
    }

    /**
     * Writes routeInfo_ as one ListStringValue, replacing any earlier list in full.
     */
    public final void setRouteInfo(ListStringValueBuilder listStringValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$ListStringValue listStringValue = (Types$ListStringValue) listStringValueBuilder.build();
        networkTask.getClass();
        listStringValue.getClass();
        networkTask.routeInfo_ = listStringValue;
    }

    /**
     * Writes nat64Prefix_ as a string wrapper with no prefix parsing or validation here.
     */
    public final void setNat64Prefix(StringValueBuilder stringValueBuilder) {
        copyOnWrite();
        NetworkTaskOuterClass$NetworkTask networkTask = (NetworkTaskOuterClass$NetworkTask) this.instance;
        Types$StringValue stringValue = (Types$StringValue) stringValueBuilder.build();
        networkTask.getClass();
        stringValue.getClass();
        // The last field written; after this the message keeps every earlier assignment until
        // build() hands it out.
        networkTask.nat64Prefix_ = stringValue;
    }
}
