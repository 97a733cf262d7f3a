package com.selrelio.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.selrelio.core.message.GMessage;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Save slots: record N is the local file "record" + N. A record never written reads as nothing;
 * one that can't be read brings the platform's error notice.
 */
public class GRecord {
	public interface RecordReader {
		void read(DataInputStream reader) throws IOException;
	}

	public interface RecordWriter {
		void write(DataOutputStream writer) throws IOException;
	}

	private static FileHandle file(int id) {
		return Gdx.files.local("record" + id);
	}

	public static void readRecord(int id, RecordReader reader) {
		if (!file(id).exists())
			return;
		try (DataInputStream in = new DataInputStream(file(id).read())) {
			reader.read(in);
		} catch (IOException e) {
			Gdx.app.error("GDX", "record " + id, e);
			GMessage.error();
		}
	}

	public static void writeRecord(int id, RecordWriter writer) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (DataOutputStream out = new DataOutputStream(bytes)) {
			writer.write(out);
		} catch (IOException e) {
			throw new GdxRuntimeException("record " + id, e);
		}
		file(id).writeBytes(bytes.toByteArray(), false);
	}
}
