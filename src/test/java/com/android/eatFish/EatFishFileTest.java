/*
 * Tests EatFishFile on a file in a temporary folder: the byte layout fileWrite produces and reads
 * back, the fallback to a new game when there is no file or a flag byte is cleared, the
 * billboard's ordering and 16-byte names, and how per-stage records are kept.
 */
package com.android.eatFish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EatFishFileTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File file() {
		return new File(folder.getRoot(), "eatfish.dat");
	}

	private EatFishFile open() {
		// Each open builds a fresh EatFishFile, so a second open reads what the first wrote.
		return new EatFishFile(file().getPath());
	}

	private void assertNewGame(EatFishFile f) {
		assertEquals(0, f.m_MyCurData.m_StageNum);
		assertEquals(9, f.m_MyCurData.m_LifeNum);
		assertEquals(0, f.m_MyCurData.m_Score);
		assertFalse(f.isCrossAllStage());
		assertEquals("null", f.m_MyBillBoard[0].m_Name);
		assertEquals(0, f.m_MyBillBoard[0].m_Score);
	}

	@Test
	public void whatFileWriteWritesReadsBackFromLittleEndianIntsAtTheOffsets() throws Exception {
		EatFishFile f = open();
		f.setCurData(3, 4, 500);
		f.crossAllStage();
		f.setChallengeModeScore(2, 80);
		f.setChallengeModeTime(2, 12);
		f.addBillboard("ann", 90);
		f.fileWrite();

		byte[] b = Files.readAllBytes(file().toPath());
		// The file is 1024 bytes with flag bytes of 1 at both ends.
		assertEquals(1024, b.length);
		assertEquals(1, b[0]);
		assertEquals(1, b[1023]);
		// Stage, lives and score follow at offsets 1, 5 and 9 as four-byte ints.
		assertEquals(3, b[1]);
		assertEquals(4, b[5]);
		assertEquals((byte) 0xF4, b[9]); // 500 = 0x01F4, lowest byte first
		// The second byte of 500.
		assertEquals(1, b[10]);
		assertEquals(1, b[13]);
		// Stage 2's record sits 8 bytes after offset 33, its time 4 bytes after its score.
		assertEquals(80, b[33 + 8]);
		assertEquals(12, b[33 + 8 + 4]);
		// The first billboard entry starts at 833: a zero-padded name, with the score 16 bytes in.
		assertEquals('a', b[833]);
		assertEquals(0, b[833 + 3]);
		assertEquals(90, b[833 + 16]);

		EatFishFile g = open();
		assertEquals(3, g.m_MyCurData.m_StageNum);
		assertEquals(4, g.m_MyCurData.m_LifeNum);
		assertEquals(500, g.m_MyCurData.m_Score);
		assertTrue(g.isCrossAllStage());
		assertEquals(80, g.m_MyChallengeMode[1].m_MaxScore);
		assertEquals(12, g.m_MyChallengeMode[1].m_MinTime);
		assertEquals("ann", g.m_MyBillBoard[0].m_Name);
		assertEquals(90, g.m_MyBillBoard[0].m_Score);
		// Unused entries read back with the name "null".
		assertEquals("null", g.m_MyBillBoard[1].m_Name);
	}

	@Test
	public void noFileOrOneWithoutBothFlagsLeavesTheDefaults() throws Exception {
		assertNewGame(open());
		EatFishFile f = open();
		f.setCurData(3, 4, 500);
		f.crossAllStage();
		f.addBillboard("ann", 90);
		f.fileWrite();
		byte[] b = Files.readAllBytes(file().toPath());
		// Clearing the first flag, then instead the last, makes open fall back to a new game.
		b[0] = 0;
		Files.write(file().toPath(), b);
		assertNewGame(open());
		b[0] = 1;
		b[1023] = 0;
		Files.write(file().toPath(), b);
		assertNewGame(open());
	}

	@Test
	public void theBillboardStaysInOrderWithTiesBelowAndNamesOf16Bytes() {
		EatFishFile f = open();
		f.addBillboard("a", 50);
		f.addBillboard("b", 70);
		// Ties go below the entry already there, so c follows a.
		f.addBillboard("c", 50);
		assertEquals("b", f.m_MyBillBoard[0].m_Name);
		assertEquals("a", f.m_MyBillBoard[1].m_Name);
		assertEquals("c", f.m_MyBillBoard[2].m_Name);
		for (int i = 3; i < EatFishFile.BILLBOARDNUM; i++)
			f.addBillboard("x" + i, 10);
		// late ties with x8 and lands below it, leaving slot 8 unchanged.
		f.addBillboard("late", 10);
		assertEquals("x8", f.m_MyBillBoard[8].m_Name);
		// A score of 60 ranks second and pushes every lower entry down one slot.
		f.addBillboard("abcdefghijklmnopqrst", 60);
		assertEquals("x7", f.m_MyBillBoard[8].m_Name);
		f.fileWrite();
		EatFishFile g = open();
		// The 20-character name comes back cut to its first 16.
		assertEquals("abcdefghijklmnop", g.m_MyBillBoard[1].m_Name);
		assertEquals(60, g.m_MyBillBoard[1].m_Score);
	}

	@Test
	public void stageRecordsKeepTheBestScoreAndTheFirstThenShortestTime() {
		EatFishFile f = open();
		f.setChallengeModeScore(1, 50);
		f.setChallengeModeScore(1, 30);
		assertEquals(50, f.m_MyChallengeMode[0].m_MaxScore);
		f.setChallengeModeScore(1, 70);
		assertEquals(70, f.m_MyChallengeMode[0].m_MaxScore);
		// The first time is taken from the unset record, later ones only if shorter.
		f.setChallengeModeTime(1, 20);
		f.setChallengeModeTime(1, 30);
		assertEquals(20, f.m_MyChallengeMode[0].m_MinTime);
		f.setChallengeModeTime(1, 10);
		assertEquals(10, f.m_MyChallengeMode[0].m_MinTime);
		// Stages are 1-based: stage STAGENUM lands in the last slot.
		f.setChallengeModeScore(EatFishFile.STAGENUM, 40);
		assertEquals(40, f.m_MyChallengeMode[EatFishFile.STAGENUM - 1].m_MaxScore);
		// stages out of range are ignored
		f.setChallengeModeScore(0, 99);
		f.setChallengeModeTime(EatFishFile.STAGENUM + 1, 5);
		assertEquals(70, f.m_MyChallengeMode[0].m_MaxScore);
		assertEquals(0, f.m_MyChallengeMode[EatFishFile.STAGENUM - 1].m_MinTime);
	}
}
