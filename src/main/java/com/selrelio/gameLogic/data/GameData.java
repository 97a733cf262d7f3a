/*
 * Keeps all save state in static fields. readData sets every field to its default, fills them from
 * records 1 and 2 through GRecord, then handles a new day; writeData saves record 1 and
 * writeWealth saves record 2. Setters only change memory, so a change lasts only once the matching
 * write method runs; unlockAlien is the one setter here that saves.
 */
package com.selrelio.gameLogic.data;

import com.badlogic.gdx.utils.Array;
import com.selrelio.core.util.GRecord;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * The saved game: record 1 holds the aliens, ranks, daily counters and flags, record 2
 * the wealth and the books. A new install starts with alien 0.
 */
public class GameData {
	public static int delayTime;
	private static AlienData[] aliens;
	private static ExpBook[] books;
	private static Wealth wealth;
	private static int currentAlien;
	/**
	 * lastDay holds a today() value, and notSameDayNum grows by one on each new day seen.
	 */
	private static int lastDay, notSameDayNum;
	private static boolean oneDay, doubleQiaodao, dailyADGiftclose;
	private static int dailyADGiftShowTime, dailyADGiftShowCount, dailyGoldADShowTime, dailyGoldADCount;
	private static int rankOpen, lockLevel, signDay, signTime;
	private static Array<String> codes;

	/** Reads both records; on a new day the daily counters start again. */
	public static void readData() {
		aliens = new AlienData[5];
		for (int i = 0; i < aliens.length; i++)
			aliens[i] = new AlienData(i);
		// Alien 0 starts owned, and a saved record replaces this flag.
		aliens[0].unlock = true;
		books = new ExpBook[ExpBook.BookType.values().length];
		for (ExpBook.BookType type : ExpBook.BookType.values())
			books[type.getId()] = new ExpBook();
		wealth = new Wealth();
		// Defaults are set before reading, so any field the readers don't assign keeps these
		// values.
		currentAlien = lastDay = notSameDayNum = signDay = signTime = lockLevel = 0;
		doubleQiaodao = dailyADGiftclose = false;
		dailyADGiftShowTime = dailyADGiftShowCount = dailyGoldADShowTime = dailyGoldADCount = 0;
		rankOpen = 1;
		codes = new Array<String>();
		// Fields are read in the exact order writeData writes them. Adding, removing or moving a
		// field in one place without the other shifts every later value.
		GRecord.readRecord(1, new GRecord.RecordReader() {
			@Override
			public void read(DataInputStream in) throws IOException {
				currentAlien = in.readInt();
				for (AlienData alien : aliens) {
					alien.unlock = in.readBoolean();
					alien.level = in.readInt();
					alien.exp = in.readInt();
					// Skill keys are 1 to 4, matching the map AlienData builds.
					for (int i = 1; i <= 4; i++)
						alien.getSkills().get(i).level = in.readInt();
				}
				lastDay = in.readInt();
				notSameDayNum = in.readInt();
				doubleQiaodao = in.readBoolean();
				dailyADGiftclose = in.readBoolean();
				dailyADGiftShowTime = in.readInt();
				dailyADGiftShowCount = in.readInt();
				dailyGoldADShowTime = in.readInt();
				dailyGoldADCount = in.readInt();
				rankOpen = in.readInt();
				lockLevel = in.readInt();
				signDay = in.readInt();
				signTime = in.readInt();
				// A count comes first, then that many UTF strings; a count of 0 reads none.
				for (int i = in.readInt(); i > 0; i--)
					codes.add(in.readUTF());
			}
		});
		GRecord.readRecord(2, new GRecord.RecordReader() {
			@Override
			public void read(DataInputStream in) throws IOException {
				wealth.gold = in.readInt();
				wealth.diamond = in.readInt();
				wealth.consumeX = in.readInt();
				// Books go in array order, which is BookType id order, the same order writeWealth
				// uses.
				for (ExpBook book : books)
					book.setNumber(in.readInt());
			}
		});
		// Compares the stored day with today. On a new day the show counts of both daily ads go
		// back to 0 while their time fields stay, and record 1 is saved so the new day is kept.
		oneDay = lastDay == today();
		if (!oneDay) {
			lastDay = today();
			notSameDayNum++;
			dailyADGiftShowCount = dailyGoldADCount = 0;
			writeData();
		}
	}

	/** The date as year * 1000 + day of the year. */
	public static int today() {
		Calendar calendar = Calendar.getInstance();
		// Day of year is at most 366, so values stay in date order across years: day 45 of year Y
		// gives Y * 1000 + 45.
		return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
	}

	public static void writeData() {
		GRecord.writeRecord(1, new GRecord.RecordWriter() {
			@Override
			public void write(DataOutputStream out) throws IOException {
				out.writeInt(currentAlien);
				for (AlienData alien : aliens) {
					out.writeBoolean(alien.unlock);
					out.writeInt(alien.level);
					out.writeInt(alien.exp);
					for (int i = 1; i <= 4; i++)
						out.writeInt(alien.getSkills().get(i).level);
				}
				out.writeInt(lastDay);
				out.writeInt(notSameDayNum);
				out.writeBoolean(doubleQiaodao);
				out.writeBoolean(dailyADGiftclose);
				out.writeInt(dailyADGiftShowTime);
				out.writeInt(dailyADGiftShowCount);
				out.writeInt(dailyGoldADShowTime);
				out.writeInt(dailyGoldADCount);
				out.writeInt(rankOpen);
				out.writeInt(lockLevel);
				out.writeInt(signDay);
				out.writeInt(signTime);
				// The count comes before the codes so readData knows how many to read.
				out.writeInt(codes.size);
				for (String code : codes)
					out.writeUTF(code);
			}
		});
	}

	public static void writeWealth() {
		GRecord.writeRecord(2, new GRecord.RecordWriter() {
			@Override
			public void write(DataOutputStream out) throws IOException {
				out.writeInt(wealth.gold);
				out.writeInt(wealth.diamond);
				out.writeInt(wealth.consumeX);
				for (ExpBook book : books)
					out.writeInt(book.getNumber());
			}
		});
	}

	/**
	 * Saves record 1 at once, unlike the plain setters.
	 */
	public static void unlockAlien(int id) {
		aliens[id].unlock = true;
		writeData();
	}

	public static AlienData getAlienData(int id) {
		// id must be 0 to 4, the size of the array built in readData, and these getters need
		// readData to have run first.
		return aliens[id];
	}

	public static AlienData getCurrentAlien() {
		return aliens[currentAlien];
	}

	public static int getCurrentAlienId() {
		return currentAlien;
	}

	public static void setCurrentAlien(int id) {
		currentAlien = id;
	}

	public static ExpBook getExpBook(int id) {
		// id is a BookType id, 0 to 3.
		return books[id];
	}

	public static Wealth getWealth() {
		return wealth;
	}

	public static int getGold() {
		return wealth.gold;
	}

	public static boolean isOneDay() {
		// True only when the stored day matched today at the last readData.
		return oneDay;
	}

	/** How many days the game was played on. */
	public static int getNotSameDayNum() {
		return notSameDayNum;
	}

	public static boolean getDoubleQiaodao() {
		return doubleQiaodao;
	}

	public static void setDoubleQiaodao(boolean b) {
		doubleQiaodao = b;
	}

	public static int getDailyADGiftShowTime() {
		return dailyADGiftShowTime;
	}

	public static void setDailyADGiftShowTime(int time) {
		dailyADGiftShowTime = time;
	}

	public static int getDailyADGiftShowCount() {
		return dailyADGiftShowCount;
	}

	public static void setDailyADGiftShowCount(int count) {
		dailyADGiftShowCount = count;
	}

	public static boolean isDailyADGiftclose() {
		return dailyADGiftclose;
	}

	public static void setDailyADGiftclose(boolean close) {
		dailyADGiftclose = close;
	}

	public static int getDailyGoldADShowTime() {
		return dailyGoldADShowTime;
	}

	public static void setDailyGoldADShowTime(int time) {
		dailyGoldADShowTime = time;
	}

	public static int getDailyGoldADCount() {
		return dailyGoldADCount;
	}

	public static void setDailyGoldADCount(int count) {
		dailyGoldADCount = count;
	}

	/** The highest rank that can be played; winning it opens the next. */
	public static int getRankOpen() {
		return rankOpen;
	}

	public static void setRankOpen(int rank) {
		rankOpen = rank;
	}

	/** Charges of the spark tower. */
	public static int getLockLevel() {
		return lockLevel;
	}

	public static void setLockLevel(int level) {
		lockLevel = level;
	}

	/** Days of the week's sign-in taken (0 to 7) and the day of the last one. */
	public static int getSignDay() {
		return signDay;
	}

	public static int getSignTime() {
		return signTime;
	}

	public static void sign(int day, int time) {
		signDay = day;
		signTime = time;
	}

	/** The redeem codes used. */
	public static Array<String> getCodes() {
		// The live list is returned, so additions to it are saved with the next writeData.
		return codes;
	}
}
