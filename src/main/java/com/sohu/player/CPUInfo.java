/*
 * Reads /proc/cpuinfo once, in the constructor, and keeps what it finds for later queries: core
 * count, architecture digit, family, hardware name, BogoMIPS text and a bit set of feature flags.
 * Each line is tried against six regular expressions in a fixed order, and only the first match is
 * used. The getters return the stored fields, so nothing is read again after construction. isARMv7
 * combines family and architecture, and the NEON and VFPv3 checks test bits set by setFeatures.
 */
package com.sohu.player;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CPUInfo {
	private String mProcessor;
	/**
	 * Counts lines that match the lowercase per-core "processor" pattern; it stays 0 if the file
	 * cannot be read.
	 */
	private int mProcessorNumber;

	private String mHardware;

	public int getProcessorNumber() {
		return mProcessorNumber;
	}

	public String getHardware() {
		return mHardware;
	}

	public String getBogoMIPS() {
		return mBogoMIPS;
	}

	/**
	 * Holds the single digit captured from "CPU architecture", or 0 if that line is absent, so
	 * isARMv7 needs exactly 7 here.
	 */
	private int mArch;
	private int mCPUFamily;
	private String mBogoMIPS;
	/**
	 * A bit set built by setFeatures from the flag constants below.
	 */
	private int mFeatures;

	/**
	 * Set when the model line mentions ARMv6; parsing stops at that point.
	 */
	private boolean mFakeArmV7;

	public static final int X86 = 2;
	public static final int ARM = 1;

	/**
	 * One bit per feature keyword, from SWP at bit 0 up to JAVA at bit 10.
	 */
	private static final int JAVA = 1 << 10;
	private static final int NEON = 1 << 9;
	private static final int VFPV3D32 = 1 << 8;
	private static final int VFPV3D16 = 1 << 7;
	private static final int VFPV3 = 1 << 6;
	private static final int EDSP = 1 << 5;
	private static final int VFP = 1 << 4;
	private static final int FASTMULT = 1 << 3;
	private static final int THUMB = 1 << 2;
	private static final int HALF = 1 << 1;
	private static final int SWP = 1 << 0;

	private static final int ARM_V7 = 7;

	
	

	/**
	 * Sets the family to ARM only when the model text contains "ARM"; otherwise it keeps its
	 * default 0, which matches neither ARM nor X86.
	 */
	private void setFamily(String value) {
		if (value.contains("ARM"))
			this.mCPUFamily = ARM;
	}

	/**
	 * Uses substring tests, so a longer token also sets the shorter keywords it contains: a line
	 * listing only "vfpv3d16" sets VFP, VFPV3 and VFPV3D16 together.
	 */
	private void setFeatures(String value) {
		if (value.contains("swp"))
			mFeatures = mFeatures | SWP;
		if (value.contains("half"))
			mFeatures |= HALF;
		if (value.contains("thumb"))
			mFeatures |= THUMB;
		if (value.contains("fastmult"))
			mFeatures |= FASTMULT;
		if (value.contains("vfp"))
			mFeatures |= VFP;
		if (value.contains("edsp"))
			mFeatures |= EDSP;
		if (value.contains("vfpv3"))
			mFeatures |= VFPV3;
		if (value.contains("vfpv3d16"))
			mFeatures |= VFPV3D16;
		if (value.contains("vfpv3d32"))
			mFeatures |= VFPV3D32;
		if (value.contains("neon"))
			mFeatures |= NEON;
		if (value.contains("java"))
			mFeatures |= JAVA;
	}

	public int getArch() {
		return mArch;
	}

	public int getFamily() {
		return mCPUFamily;
	}

	public boolean isARMv7() {
		return (mCPUFamily == ARM && mArch == ARM_V7);
	}

	public boolean isSupportVFPV3() {
		return (mFeatures & VFPV3) != 0;
	}

	public boolean isSupportNEON() {
		return (mFeatures & NEON) != 0;
	}

	public CPUInfo() {

		mProcessor = null;
		mProcessorNumber = 0;
		mArch = 0;

		mFeatures = 0;
		mHardware = null;
		mFakeArmV7 = false;

		File cpuInfo = new File("/proc/cpuinfo");
		FileInputStream fis = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		try {
			fis = new FileInputStream(cpuInfo);
			isr = new InputStreamReader(fis);
			br = new BufferedReader(isr);

			// The capitalized "Processor" pattern is case-sensitive, so it matches the model line
			// and not the lowercase per-core lines, which the next pattern counts.
			Pattern processor = Pattern.compile("Processor\\s*:\\s*(.*)");
			Pattern processorNumber = Pattern.compile("processor\\s*:\\s*\\d*");
			Pattern bogomips = Pattern.compile("BogoMIPS\\s*:\\s*(.*)");
			Pattern features = Pattern.compile("Features\\s*:\\s*(.*)");
			Pattern architecture = Pattern
					.compile("CPU architecture\\s*:\\s*(\\d)");
			Pattern hardware = Pattern.compile("Hardware\\s*:\\s*(.*)");

			// Each branch ends with continue, so a line is applied only to the first pattern it
			// matches, in this order.
			for (String line; (line = br.readLine()) != null;) {
				Matcher m = processor.matcher(line);

				if (m.find()) {
					this.mProcessor = m.group(1);

					setFamily(mProcessor);
					// An ARMv6 model line breaks out of the loop, so later lines are never read:
					// core count, features, architecture and hardware keep their defaults, and
					// isARMv7 returns false.
					if (line.contains("ARMv6")) {
						this.mFakeArmV7 = true;
						break;
					}

					continue;
				}

				m = processorNumber.matcher(line);
				if (m.find()) {
					this.mProcessorNumber++;
					continue;
				}

				m = bogomips.matcher(line);
				if (m.find()) {
					this.mBogoMIPS = m.group(1);
					continue;
				}

				m = features.matcher(line);
				if (m.find()) {
					this.setFeatures(m.group(1));
					continue;
				}

				m = architecture.matcher(line);
				if (m.find()) {
					// The group captures exactly one digit, so Integer.valueOf cannot fail here;
					// "7" gives 7.
					this.mArch = Integer.valueOf(m.group(1));
					continue;
				}

				m = hardware.matcher(line);
				if (m.find()) {
					this.mHardware = m.group(1);
				}

			}

		} catch (IOException e) {
			// A read failure keeps whatever fields were filled before the error.
			e.printStackTrace();
		} finally {
			// Each stream is closed only if it was opened; an exception from one close skips the
			// closes after it.
			try {
				if (br != null)
					br.close();
				if (isr != null)
					isr.close();
				if (fis != null)
					fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}
}
