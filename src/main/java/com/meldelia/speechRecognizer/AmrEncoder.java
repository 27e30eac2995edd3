/*
 * Converts raw PCM audio into an AMR file. The stream overload wraps the input in AmrInputStream,
 * writes the AMR header, then copies the encoded bytes to the file. The path overload opens the
 * PCM file and delegates to the stream overload. Failures are only printed, so callers cannot tell
 * from the call whether the output file was written.
 */
package com.meldelia.speechRecognizer;

import android.media.AmrInputStream;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AmrEncoder {
	public static void pcm2Amr(InputStream inStream, String filePath) {
		try (AmrInputStream amrInStream = new AmrInputStream(inStream);
				OutputStream amrOutStream = new FileOutputStream(filePath)) {
			byte[] tmpBuffer = new byte[4096];
			int readSize = 0;
			// write header
			amrOutStream.write('#');
			amrOutStream.write('!');
			amrOutStream.write('A');
			amrOutStream.write('M');
			amrOutStream.write('R');
			amrOutStream.write('\n');
			while (true) {
				// Each read returns bytes that AmrInputStream has already encoded, and a result of
				// zero or less ends the copy.
				readSize = amrInStream.read(tmpBuffer);
				if (readSize <= 0)
					break;
				amrOutStream.write(tmpBuffer, 0, readSize);
			}
		} catch (FileNotFoundException e1) {

			e1.printStackTrace();
		} catch (IOException e2) {

			e2.printStackTrace();
		}
	}

	public static void pcm2Amr(String pcmFilePath, String amrFilePath) {
		try {
			InputStream rawPcmStream = new FileInputStream(pcmFilePath);
			pcm2Amr(rawPcmStream, amrFilePath);
			rawPcmStream.close();
		} catch (FileNotFoundException e1) {

			e1.printStackTrace();
		} catch (IOException e2) {

			e2.printStackTrace();
		}
	}
}
