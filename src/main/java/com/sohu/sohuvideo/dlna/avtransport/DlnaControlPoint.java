/*
 * Drives DLNA media renderers over UPnP: it discovers renderers, lets the caller pick one by
 * friendly name, then sends transport and volume actions to it. Discovery starts in searchDevices.
 * Search responses and device-added callbacks pass through parseDevice and addDevice into the
 * shared device and name lists, and the listener hears each update until a timer task reports the
 * final list and stops the search. Playback calls must follow selectDevice. Each one builds named
 * arguments, fetches the connection and transport IDs on first use, and goes through invokeAction,
 * which throws and forgets the device when the renderer reports a failure.
 */
package com.sohu.sohuvideo.dlna.avtransport;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.cybergarage.upnp.Action;
import org.cybergarage.upnp.Argument;
import org.cybergarage.upnp.ArgumentList;
import org.cybergarage.upnp.ControlPoint;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.UPnP;
import org.cybergarage.upnp.device.DeviceChangeListener;
import org.cybergarage.upnp.device.SearchResponseListener;
import org.cybergarage.upnp.device.USN;
import org.cybergarage.upnp.ssdp.SSDPPacket;
import org.cybergarage.util.Debug;
import org.cybergarage.xml.Node;
import org.cybergarage.xml.ParserException;

import com.sohu.common.log.LogHelper;
import com.sohu.sohuvideo.dlna.callback.DeviceListener;
import com.sohu.sohuvideo.dlna.callback.DlnaController;
import com.sohu.sohuvideo.dlna.exception.DlnaException;

public final class DlnaControlPoint extends ControlPoint implements DlnaController, DeviceChangeListener, SearchResponseListener {
    /**
     * Cached AVTransport instance ID of the selected renderer. It is static, filled lazily by
     * getAvTransportId and cleared by selectDevice, so the next call queries the new device again.
     */
    private static String avTransportId = null;
    /**
     * Cached connection ID from GetCurrentConnectionIDs. getConnectionId fills it, and
     * selectDevice clears it together with avTransportId.
     */
    private static String connectionId = null;
    /**
     * Singleton created by getInstance; searchDevices and SearchTimeoutTask start and stop the
     * control point through this reference.
     */
    static DlnaControlPoint instance = null;
    /**
     * Renderers found so far, kept in step with deviceNames: addDevice adds to both and
     * invokeAction removes from both, so each friendly name appears at most once.
     */
    private static List<Device> devices = new ArrayList();
    private Device selectedDevice;
    private TimerTask searchTask;
    Timer searchTimer;
    /**
     * Friendly names handed to the listener; selectDevice takes one of these names to find the
     * matching entry in devices.
     */
    List<String> deviceNames = new ArrayList();
    DeviceListener deviceListener = null;

    /**
     * Registers itself for both search responses and device-added notices before the control point
     * is started, so no discovery callback arrives unheard.
     */
    private DlnaControlPoint() {
        addSearchResponseListener(this);
        addDeviceChangeListener(this);
    }

    // Escapes text placed inside the DIDL-Lite metadata
    private static String escapeXml(String text) {
        if (text == null) {
            return null;
        }
        // Ampersands are replaced first so the entities produced by the later replacements are not
        // escaped again; for example A&B<1> becomes A&amp;B&lt;1&gt;. A null input returns null,
        // which the metadata concatenation turns into the text null.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Loads the media URL into the renderer with SetAVTransportURI. It attaches a DIDL-Lite
     * description whose res element carries the renderer's own protocol info when that can be
     * read. Throws DlnaException if the renderer rejects either call.
     */
    private ActionResult setTransportUri(String itemId, String parentId, String title, String url) throws DlnaException {
        ActionArgument instanceId = new ActionArgument();
        instanceId.setName("InstanceID");
        instanceId.setValue(getAvTransportId());
        ActionArgument currentUri = new ActionArgument();
        currentUri.setName("CurrentURI");
        currentUri.setValue(url);
        ActionArgument currentUriMetaData = new ActionArgument();
        currentUriMetaData.setName("CurrentURIMetaData");
        String protocolInfo = null;
        String currentConnectionId = getConnectionId();
        LogHelper.debug("connection id " + currentConnectionId);
        // Without a connection ID the protocol info lookup is skipped and the default below is
        // used.
        if (currentConnectionId != null) {
            ActionArgument connectionIdArg = new ActionArgument();
            connectionIdArg.setName("ConnectionID");
            connectionIdArg.setValue(currentConnectionId);
            ActionResult result = invokeAction("GetCurrentConnectionInfo", connectionIdArg);
            if (result.isSuccess()) {
                protocolInfo = result.getArguments().getArgument("ProtocolInfo").getValue();
            }
        }
        LogHelper.debug("itemId : " + itemId + " parentID : " + parentId + " title : " + title + " url : " + url + " protocalInfo :" + protocolInfo);
        // An absent or empty ProtocolInfo falls back to plain HTTP MP4, so the res element never
        // gets an empty protocolInfo attribute.
        if (protocolInfo == null || "".equals(protocolInfo)) {
            protocolInfo = "http-get:*:video/mp4:*";
        }
        LogHelper.debug("protocolInfo " + protocolInfo);
        // Title and url pass through escapeXml; itemId, parentId and protocolInfo are inserted as
        // given.
        currentUriMetaData.setValue(
                "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\"" +
                " xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">" +
                "<item id=\"" + itemId + "\" parentID=\"" + parentId + "\" restricted=\"1\">" +
                "<upnp:storageMedium>UNKNOWN</upnp:storageMedium>" +
                "<upnp:writeStatus>UNKNOWN</upnp:writeStatus> <dc:title>" +
                escapeXml(title) + "</dc:title>" +
                "<upnp:class>object.item.videoItem.movie</upnp:class> <res protocolInfo=\"" +
                protocolInfo + "\">" + escapeXml(url) + "</res></item></DIDL-Lite>");
        return invokeAction("SetAVTransportURI", instanceId, currentUri, currentUriMetaData);
    }

    /**
     * Sets each non-null argument on the named action by name, posts the action and wraps the
     * outcome. With no selected device or a null name it returns an unsuccessful result with code
     * 0 and null arguments, without contacting anything. When the renderer reports a failure, the
     * device is dropped from both lists and DlnaException is thrown. So any result returned after
     * a post is a success.
     */
    private ActionResult invokeAction(String actionName, ActionArgument... aas) throws DlnaException {
        ActionResult result = new ActionResult();
        if (this.selectedDevice == null || actionName == null) {
            result.setMessage("device or actionName is null");
            result.setSuccess(false);
        } else {
            Action action = this.selectedDevice.getAction(actionName);
            // Null array entries are skipped, which is how getConnectionId sends an action with no
            // input arguments.
            if (!(aas == null || aas.length <= 0)) {
                for (ActionArgument aa : aas) {
                    if (aa != null) {
                        action.getArgument(aa.getName()).setValue(aa.getValue());
                    }
                }
            }
            boolean rs = action.postControlAction();
            System.out.println("&&&&&&&&&&&& result.getCode() " + result.getCode());
            // On success the action's argument list, including its output values, is exposed to
            // callers, and getVolume tests for code 200.
            if (rs) {
                result.setSuccess(rs);
                result.setCode(200);
                result.setMessage(String.valueOf(rs));
                result.setArguments(action.getArgumentList());
            } else {
                result.setSuccess(rs);
                result.setCode(action.getStatus().getCode());
                result.setMessage(action.getStatus().getDescription());
                result.setArguments((ArgumentList) null);
                LogHelper.debug(action.getName() + " is faild, error message is " + result.getMessage());
            }
            // The failed device is removed by identity from devices and by friendly name from
            // deviceNames, so it is no longer offered until discovery adds it again;
            // selectedDevice itself is left unchanged.
            if (!result.isSuccess()) {
                devices.remove(this.selectedDevice);
                this.deviceNames.remove(this.selectedDevice.getFriendlyName());
                throw new DlnaException("DLNA Device have closed");
            }
        }
        return result;
    }

    /**
     * Creates the single shared control point on the first call and returns that same object
     * afterwards.
     */
    public static DlnaControlPoint getInstance() {
        if (instance == null) {
            instance = new DlnaControlPoint();
        }
        return instance;
    }

    // Reuses a known root device or loads its description from the packet's location
    private Device parseDevice(SSDPPacket ssdpPacket) {
        Device device = null;
        // Only root-device packets are handled; any other packet yields null, and the caller
        // ignores it.
        if (ssdpPacket.isRootDevice()) {
            // The UDN taken from the USN identifies a device the control point already holds.
            // Reusing that device only refreshes its SSDP packet and does not download its
            // description again.
            Device knownDevice = getDevice(USN.getUDN(ssdpPacket.getUSN()));
            if (knownDevice != null) {
                knownDevice.setSSDPPacket(ssdpPacket);
                device = knownDevice;
            } else {
                // A new device's description XML is fetched from the packet's LOCATION URL. A
                // document without a device node, an invalid URL or a parse error all leave the
                // result null; the last two are logged.
                String location = ssdpPacket.getLocation();
                try {
                    URL url = new URL(location);
                    Node rootNode = UPnP.getXMLParser().parse(url);
                    Device parsedDevice;
                    if (rootNode == null) {
                        parsedDevice = null;
                    } else {
                        Node deviceNode = rootNode.getNode("device");
                        if (deviceNode == null) {
                            parsedDevice = null;
                        } else {
                            parsedDevice = new Device(rootNode, deviceNode);
                        }
                    }
                    if (parsedDevice != null) {
                        parsedDevice.setSSDPPacket(ssdpPacket);
                        device = parsedDevice;
                    }
                } catch (MalformedURLException e) {
                    Debug.warning(ssdpPacket.toString());
                    Debug.warning(e);
                } catch (ParserException e) {
                    Debug.warning(ssdpPacket.toString());
                    Debug.warning(e);
                }
            }
        }
        return device;
    }

    /**
     * Accepts only devices whose type contains MediaRenderer and whose friendly name is not yet
     * listed, so two renderers sharing a name are kept once. After every call, once any name
     * exists, the listener gets the current names with false, even when this device was rejected.
     * deviceListener must already have been set by searchDevices.
     */
    private void addDevice(Device dev) {
        String deviceType = dev.getDeviceType();
        if (deviceType.contains("MediaRenderer") && !this.deviceNames.contains(dev.getFriendlyName())) {
            this.deviceNames.add(dev.getFriendlyName());
            devices.add(dev);
            LogHelper.debug("deviceAdded => add to devices " + deviceType);
        }
        if (this.deviceNames.size() > 0) {
            this.deviceListener.onDevicesFound(this.deviceNames, false);
        }
    }

    /**
     * Resolves the AVTransportID through GetCurrentConnectionInfo on the cached connection ID and
     * caches it statically. If no connection ID is available or no device is selected, it stays
     * null and is asked for again on the next call.
     */
    private String getAvTransportId() throws DlnaException {
        if (avTransportId == null) {
            String currentConnectionId = getConnectionId();
            if (currentConnectionId != null) {
                ActionArgument ca = new ActionArgument();
                ca.setName("ConnectionID");
                ca.setValue(currentConnectionId);
                ActionResult result = invokeAction("GetCurrentConnectionInfo", ca);
                if (result.isSuccess()) {
                    avTransportId = result.getArguments().getArgument("AVTransportID").getValue();
                }
            }
        }
        return avTransportId;
    }

    /**
     * Queries GetCurrentConnectionIDs once per selected device and caches the raw ConnectionIDs
     * value. Without a selected device it returns null and leaves the cache empty.
     */
    private String getConnectionId() throws DlnaException {
        if (connectionId == null) {
            ActionResult result = invokeAction("GetCurrentConnectionIDs", new ActionArgument[]{null});
            if (result.isSuccess()) {
                connectionId = result.getArguments().getArgument("ConnectionIDs").getValue();
            }
        }
        return connectionId;
    }

    /**
     * Sends Play at normal speed 1 on the cached transport instance; it is used both after a URL
     * is loaded and to resume.
     */
    private ActionResult requestPlay() throws DlnaException {
        ActionArgument avTransportIDArg = new ActionArgument();
        avTransportIDArg.setName("InstanceID");
        avTransportIDArg.setValue(getAvTransportId());
        ActionArgument speedArg = new ActionArgument();
        speedArg.setName("Speed");
        speedArg.setValue(String.valueOf(1));
        return invokeAction("Play", avTransportIDArg, speedArg);
    }

    /**
     * Sends SetMute on the Master channel, with the integer written in decimal as DesiredMute, for
     * example 1 or 0. The result is discarded, and a rejection shows up only as DlnaException.
     */
    @Override // com.sohu.sohuvideo.dlna.callback.DlnaController
    public final void setMute(int volume) throws DlnaException {
        ActionArgument instanceId = new ActionArgument();
        instanceId.setName("InstanceID");
        instanceId.setValue(getAvTransportId());
        ActionArgument channel = new ActionArgument();
        channel.setName("Channel");
        channel.setValue("Master");
        ActionArgument desiredVolume = new ActionArgument();
        desiredVolume.setName("DesiredMute");
        desiredVolume.setValue(String.valueOf(volume));
        invokeAction("SetMute", instanceId, channel, desiredVolume);
    }

    /**
     * Stores the listener, starts discovery on the control point, and schedules SearchTimeoutTask
     * to end the search 8000 ms later. A start failure is rethrown as DlnaException with its
     * message, and then no timer is scheduled. Each call creates a fresh Timer.
     */
    @Override // com.sohu.sohuvideo.dlna.callback.DlnaController
    public final void searchDevices(DeviceListener listener) throws DlnaException {
        System.out.println("searchDevice begin");
        LogHelper.debug("searchDevice begin");
        this.deviceListener = listener;
        try {
            instance.start();
        } catch (Exception e) {
            e.printStackTrace();
            throw new DlnaException(e.getMessage());
        }
        this.searchTimer = new Timer();
        this.searchTask = new SearchTimeoutTask(this);
        this.searchTimer.schedule(this.searchTask, 8000);
    }

    /**
     * Picks the first known renderer whose friendly name equals agent and clears both cached IDs
     * so they are fetched from that renderer. An unknown name only logs and keeps any earlier
     * selection. agent must be non-null.
     */
    @Override // com.sohu.sohuvideo.dlna.callback.DlnaController
    public final void selectDevice(String agent) {
        Device device = null;
        Iterator<Device> iterator = devices.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Device d = iterator.next();
            if (agent.equals(d.getFriendlyName())) {
                device = d;
                break;
            }
        }
        if (device != null) {
            this.selectedDevice = device;
            avTransportId = null;
            connectionId = null;
            return;
        }
        LogHelper.debug("can't find device");
    }

    /**
     * Loads the URL with parent ID -1 and sends Play only if SetAVTransportURI returned success.
     * With no selected device nothing is sent, and the failure is only logged.
     */
    @Override // com.sohu.sohuvideo.dlna.callback.DlnaController
    public final void playMedia(String itemId, String title, String url) throws DlnaException {
        System.out.println("&&&&&&DLNA PLYA url " + url);
        ActionResult result = setTransportUri(itemId, "-1", title, url);
        if (result.isSuccess()) {
            requestPlay();
        } else {
            LogHelper.debug("can't play url : " + url + " errorMessage is " + result.getMessage());
        }
    }

    /**
     * Returns the renderer's CurrentTransportState; when no device is selected it returns the
     * result code as text, which is 0.
     */
    @Override // com.sohu.sohuvideo.dlna.callback.DlnaController
    public final String getTransportState() throws DlnaException {
        ActionArgument ca = new ActionArgument();
        ca.setName("InstanceID");
        ca.setValue(getAvTransportId());
        ActionResult result = invokeAction("GetTransportInfo", ca);
        return result.isSuccess() ? result.getArguments().getArgument("CurrentTransportState").getValue() : String.valueOf(result.getCode());
    }

    /**
     * speed is taken as a position in milliseconds and sent as a REL_TIME Seek target in
     * H:MM:SS.mmm form. For example, 3723456 splits into 456 ms and 3723 s, which is 1 hour, 2
     * minutes and 3 seconds, so the target is 1:02:03.456.
     */
    @Override // com.sohu.sohuvideo.dlna.callback.DlnaController
    public final void seekTo(int speed) throws DlnaException {
        ActionArgument instanceId = new ActionArgument();
        instanceId.setName("InstanceID");
        instanceId.setValue(getAvTransportId());
        ActionArgument channel = new ActionArgument();
        channel.setName("Unit");
        channel.setValue("REL_TIME");
        ActionArgument desiredVolume = new ActionArgument();
        desiredVolume.setName("Target");
        int ms = speed % 1000;
        int ss = speed / 1000;
        String time = String.format("%d:%02d:%02d.%03d", Integer.valueOf(ss / 3600), Integer.valueOf((ss % 3600) / 60), Integer.valueOf((ss % 3600) % 60), Integer.valueOf(ms)).toString();
        LogHelper.debug("seek to " + time);
        desiredVolume.setValue(time);
        invokeAction("Seek", instanceId, channel, desiredVolume);
    }

    /**
     * Resumes by sending Play again on the current transport instance.
     */
    @Override // com.sohu.sohuvideo.dlna.callback.DlnaController
    public final void resume() throws DlnaException {
        requestPlay();
    }

    /**
     * Sends SetVolume on the Master channel, with the given level as DesiredVolume; the value is
     * passed on without any range check.
     */
    @Override // com.sohu.sohuvideo.dlna.callback.DlnaController
    public final void setVolume(int volume) throws DlnaException {
        ActionArgument instanceId = new ActionArgument();
        instanceId.setName("InstanceID");
        instanceId.setValue(getAvTransportId());
        ActionArgument channel = new ActionArgument();
        channel.setName("Channel");
        channel.setValue("Master");
        ActionArgument desiredVolume = new ActionArgument();
        desiredVolume.setName("DesiredVolume");
        desiredVolume.setValue(String.valueOf(volume));
        invokeAction("SetVolume", instanceId, channel, desiredVolume);
    }

    /**
     * Sends Stop on the current transport instance.
     */
    @Override // com.sohu.sohuvideo.dlna.callback.DlnaController
    public final void prepare() throws DlnaException {
        ActionArgument instanceId = new ActionArgument();
        instanceId.setName("InstanceID");
        instanceId.setValue(getAvTransportId());
        invokeAction("Stop", instanceId);
    }

    /**
     * Passes the device to addDevice, the same renderer filter that search responses go through.
     */
    @Override // org.cybergarage.upnp.device.DeviceChangeListener
    public final void deviceAdded(Device dev) {
        System.out.println("&& deviceAdded => friendName : " + dev.getFriendlyName());
        if (dev != null) {
            addDevice(dev);
        }
    }

    /**
     * Does nothing, so a device that leaves the network stays listed until an action on it fails
     * in invokeAction.
     */
    @Override // org.cybergarage.upnp.device.DeviceChangeListener
    public final void deviceRemoved(Device dev) {
    }

    /**
     * Turns a search response into a device and adds it. Any exception from parsing, adding or the
     * listener is logged here and not passed back to the control point.
     */
    @Override // org.cybergarage.upnp.device.SearchResponseListener
    public final void deviceSearchResponseReceived(SSDPPacket ssdpPacket) {
        try {
            LogHelper.debug("deviceSearchResponseReceived => add to devices " + ssdpPacket.getNT());
            Device dev = parseDevice(ssdpPacket);
            if (dev != null) {
                System.out.println("&&&&&&&& deviceSearchResponseReceived => add to devices : " + dev.getFriendlyName());
                addDevice(dev);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.error("deviceSearchResponseReceived :: ERROR => " + e.getMessage());
        }
        LogHelper.debug("notify listener " + this.deviceNames.size() + " deviceSearchResponseReceived*******************" + ssdpPacket.getUSN());
    }

    /**
     * Sends Pause on the current transport instance.
     */
    @Override // com.sohu.sohuvideo.dlna.callback.DlnaController
    public final void pause() throws DlnaException {
        ActionArgument instanceId = new ActionArgument();
        instanceId.setName("InstanceID");
        instanceId.setValue(getAvTransportId());
        invokeAction("Pause", instanceId);
    }

    /**
     * Returns CurrentVolume parsed as an integer. It returns 0 when no device is selected, when
     * the output list is empty or when the value does not parse.
     */
    @Override // com.sohu.sohuvideo.dlna.callback.DlnaController
    public final int getVolume() throws DlnaException {
        ActionArgument instanceId = new ActionArgument();
        instanceId.setName("InstanceID");
        instanceId.setValue(getAvTransportId());
        ActionArgument channel = new ActionArgument();
        channel.setName("Channel");
        channel.setValue("Master");
        ActionResult result = invokeAction("GetVolume", instanceId, channel);
        int volume = 0;
        if (result.getCode() == 200) {
            ArgumentList arguments = result.getArguments();
            if (!(arguments == null || arguments.size() == 0)) {
                try {
                    volume = Integer.parseInt(arguments.getArgument("CurrentVolume").getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return volume;
    }

    /**
     * Prints every GetMediaInfo output argument and returns CurrentURI, or null when no device is
     * selected and so no arguments came back.
     */
    @Override // com.sohu.sohuvideo.dlna.callback.DlnaController
    public final String getPlayUrl() throws DlnaException {
        ActionArgument instanceId = new ActionArgument();
        instanceId.setName("InstanceID");
        instanceId.setValue(getAvTransportId());
        ActionResult result = invokeAction("GetMediaInfo", instanceId);
        ArgumentList arguments = result.getArguments();
        System.out.println("======================GetMediaInfo========================");
        if (arguments != null && arguments.size() > 0) {
            for (int i = 0; i < arguments.size(); i++) {
                System.out.println(arguments.getArgument(i).getName() + " : " + arguments.getArgument(i).getValue());
            }
        }
        return result.getArguments() != null ? result.getArguments().getArgument("CurrentURI").getValue() : null;
    }

    /**
     * Returns a map that holds RelTime and TrackDuration only for the outputs present; with no
     * selected device the map is empty.
     */
    @Override // com.sohu.sohuvideo.dlna.callback.DlnaController
    public final Map<String, String> getPositionInfo() throws DlnaException {
        ActionArgument instanceId = new ActionArgument();
        instanceId.setName("InstanceID");
        instanceId.setValue(getAvTransportId());
        ArgumentList arguments = invokeAction("GetPositionInfo", instanceId).getArguments();
        Map<String, String> rs = new HashMap<>();
        if (arguments != null) {
            Argument relTime = arguments.getArgument("RelTime");
            if (relTime != null) {
                rs.put("RelTime", relTime.getValue());
            }
            Argument trackDuration = arguments.getArgument("TrackDuration");
            if (trackDuration != null) {
                rs.put("TrackDuration", trackDuration.getValue());
            }
        }
        return rs;
    }
}
