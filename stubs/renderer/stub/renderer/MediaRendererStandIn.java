// Device stand-in: a plain UPnP MediaRenderer (the "TV") for tests, not a rebuilt device. Built
// on the served UPnP library, it answers AVTransport, RenderingControl and ConnectionManager
// from its own state; it does not fetch or decode the media.
package stub.renderer;

import org.cybergarage.upnp.Action;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.Service;
import org.cybergarage.upnp.control.ActionListener;
import org.cybergarage.upnp.device.InvalidDescriptionException;

public final class MediaRendererStandIn implements ActionListener {

	/**
	 * Every argument gets its own string state variable A_ARG_<name> that sends no events, whereas
	 * the standard services type their variables and event changes through LastChange.
	 */
	private static final String[][] AV_TRANSPORT = {
		{ "SetAVTransportURI", "InstanceID,CurrentURI,CurrentURIMetaData", "" },
		{ "Play", "InstanceID,Speed", "" },
		{ "Pause", "InstanceID", "" },
		{ "Stop", "InstanceID", "" },
		{ "Seek", "InstanceID,Unit,Target", "" },
		{ "GetTransportInfo", "InstanceID", "CurrentTransportState,CurrentTransportStatus,CurrentSpeed" },
		{ "GetMediaInfo", "InstanceID", "NrTracks,MediaDuration,CurrentURI,CurrentURIMetaData" },
		{ "GetPositionInfo", "InstanceID", "Track,TrackDuration,TrackURI,RelTime,AbsTime" } };
	private static final String[][] RENDERING_CONTROL = {
		{ "SetVolume", "InstanceID,Channel,DesiredVolume", "" },
		{ "GetVolume", "InstanceID,Channel", "CurrentVolume" },
		{ "SetMute", "InstanceID,Channel,DesiredMute", "" } };
	private static final String[][] CONNECTION_MANAGER = {
		{ "GetCurrentConnectionIDs", "", "ConnectionIDs" },
		{ "GetCurrentConnectionInfo", "ConnectionID", "RcsID,AVTransportID,ProtocolInfo,PeerConnectionManager,PeerConnectionID,Direction,Status" } };

	private final Device device;
	private final long durationMs;

	public volatile String uri = "";
	public volatile String metaData = "";
	public volatile String transportState = "NO_MEDIA_PRESENT";
	/**
	 * Changed only by Seek and SetAVTransportURI, so RelTime does not advance while PLAYING,
	 * unlike a real renderer.
	 */
	public volatile long positionMs;
	public volatile int volume = 40;
	public volatile boolean mute;

	/** durationMs stands for the length of whatever media it is given. */
	public MediaRendererStandIn(String friendlyName, long durationMs) throws InvalidDescriptionException {
		this.durationMs = durationMs;
		device = new Device();
		device.loadDescription("<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\">"
				+ "<specVersion><major>1</major><minor>0</minor></specVersion><device>"
				+ "<deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType>"
				+ "<friendlyName>" + friendlyName + "</friendlyName><manufacturer>stand-in</manufacturer>"
				+ "<modelName>stand-in</modelName><UDN>uuid:stand-in-renderer-" + friendlyName.hashCode() + "</UDN><serviceList>"
				+ serviceEntry("AVTransport") + serviceEntry("RenderingControl") + serviceEntry("ConnectionManager")
				+ "</serviceList></device></root>");
		loadScpd("AVTransport", AV_TRANSPORT);
		loadScpd("RenderingControl", RENDERING_CONTROL);
		loadScpd("ConnectionManager", CONNECTION_MANAGER);
		device.setActionListener(this);
	}

	private static String serviceEntry(String name) {
		return "<service><serviceType>urn:schemas-upnp-org:service:" + name + ":1</serviceType>"
				+ "<serviceId>urn:upnp-org:serviceId:" + name + "</serviceId><SCPDURL>/" + name + ".xml</SCPDURL>"
				+ "<controlURL>/" + name + "/control</controlURL><eventSubURL>/" + name + "/event</eventSubURL></service>";
	}

	private void loadScpd(String name, String[][] actions) throws InvalidDescriptionException {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><scpd xmlns=\"urn:schemas-upnp-org:service-1-0\">"
				+ "<specVersion><major>1</major><minor>0</minor></specVersion><actionList>");
		StringBuilder vars = new StringBuilder();
		for (String[] action : actions) {
			xml.append("<action><name>").append(action[0]).append("</name><argumentList>");
			for (int d = 1; d <= 2; d++) {
				for (String arg : action[d].split(",")) {
					if (arg.length() > 0) {
						xml.append("<argument><name>").append(arg).append("</name><direction>").append(d == 1 ? "in" : "out")
							.append("</direction><relatedStateVariable>A_ARG_").append(arg).append("</relatedStateVariable></argument>");
						vars.append("<stateVariable sendEvents=\"no\"><name>A_ARG_").append(arg)
							.append("</name><dataType>string</dataType></stateVariable>");
					}
				}
			}
			xml.append("</argumentList></action>");
		}
		xml.append("</actionList><serviceStateTable>").append(vars).append("</serviceStateTable></scpd>");
		Service service = device.getService("urn:schemas-upnp-org:service:" + name + ":1");
		service.loadSCPD(xml.toString());
	}

	/**
	 * Binds the UPnP library to loopback and refuses to go on unless this JVM sees no network
	 * interface but loopback (the dlna-test run's own network namespace), so no search leaves.
	 */
	public static void requireLoopbackOnly() throws java.net.SocketException {
		for (java.net.NetworkInterface nif : java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces())) {
			if (nif.isUp() && !nif.isLoopback()) {
				throw new IllegalStateException("DLNA tests must run in their own network namespace (stubs/renderer/netns/bin/java); "
						+ nif.getName() + " is up");
			}
		}
		org.cybergarage.net.HostInterface.setInterface("127.0.0.1");
	}

	public boolean start() {
		return device.start();
	}

	public boolean stop() {
		return device.stop();
	}

	@Override
	public boolean actionControlReceived(Action action) {
		String name = action.getName();
		if ("SetAVTransportURI".equals(name)) {
			uri = action.getArgumentValue("CurrentURI");
			metaData = action.getArgumentValue("CurrentURIMetaData");
			transportState = "STOPPED";
			positionMs = 0;
		} else if ("Play".equals(name) || "Pause".equals(name) || "Stop".equals(name)) {
			if (uri.length() == 0) {
				action.setStatus(701, "Transition not available");
				return false;
			}
			// Any of the three is accepted from any state once a URI is set, so Pause from STOPPED
			// gives PAUSED_PLAYBACK. The standard answers 701 for that transition.
			transportState = "Play".equals(name) ? "PLAYING" : "Pause".equals(name) ? "PAUSED_PLAYBACK" : "STOPPED";
		} else if ("Seek".equals(name)) {
			// Unit and InstanceID are ignored, and Target is always read as H:MM:SS, so a seek by
			// track number fails to parse instead of being handled or refused with an error
			// status.
			long target = parseTime(action.getArgumentValue("Target"));
			if (target < 0 || target > durationMs) {
				action.setStatus(711, "Illegal seek target");
				return false;
			}
			positionMs = target;
		} else if ("GetTransportInfo".equals(name)) {
			action.setArgumentValue("CurrentTransportState", transportState);
			action.setArgumentValue("CurrentTransportStatus", "OK");
			action.setArgumentValue("CurrentSpeed", "1");
		} else if ("GetMediaInfo".equals(name)) {
			action.setArgumentValue("NrTracks", uri.length() == 0 ? 0 : 1);
			action.setArgumentValue("MediaDuration", formatTime(uri.length() == 0 ? 0 : durationMs));
			action.setArgumentValue("CurrentURI", uri);
			action.setArgumentValue("CurrentURIMetaData", metaData);
		} else if ("GetPositionInfo".equals(name)) {
			action.setArgumentValue("Track", uri.length() == 0 ? 0 : 1);
			action.setArgumentValue("TrackDuration", formatTime(uri.length() == 0 ? 0 : durationMs));
			action.setArgumentValue("TrackURI", uri);
			action.setArgumentValue("RelTime", formatTime(positionMs));
			action.setArgumentValue("AbsTime", formatTime(positionMs));
		} else if ("SetVolume".equals(name)) {
			// Channel is ignored and the value is not checked against the allowed range that the
			// standard service declares for volume.
			volume = Integer.parseInt(action.getArgumentValue("DesiredVolume"));
		} else if ("GetVolume".equals(name)) {
			action.setArgumentValue("CurrentVolume", volume);
		} else if ("SetMute".equals(name)) {
			String desired = action.getArgumentValue("DesiredMute");
			mute = "1".equals(desired) || "true".equalsIgnoreCase(desired);
		} else if ("GetCurrentConnectionIDs".equals(name)) {
			action.setArgumentValue("ConnectionIDs", "0");
		} else if ("GetCurrentConnectionInfo".equals(name)) {
			action.setArgumentValue("RcsID", "0");
			action.setArgumentValue("AVTransportID", "0");
			action.setArgumentValue("ProtocolInfo", "http-get:*:video/mp4:*");
			action.setArgumentValue("PeerConnectionManager", "");
			action.setArgumentValue("PeerConnectionID", "-1");
			action.setArgumentValue("Direction", "Input");
			action.setArgumentValue("Status", "OK");
		} else {
			action.setStatus(401, "Invalid Action");
			return false;
		}
		return true;
	}

	/** "H:MM:SS" or "H:MM:SS.mmm" to milliseconds. */
	static long parseTime(String time) {
		String[] parts = time.split(":");
		double seconds = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Double.parseDouble(parts[2]);
		return Math.round(seconds * 1000);
	}

	static String formatTime(long ms) {
		long s = ms / 1000;
		return String.format("%d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
	}
}
