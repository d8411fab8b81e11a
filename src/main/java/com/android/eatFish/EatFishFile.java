/*
 * Keeps game progress in a 1024-byte buffer mirrored to a file. It holds the current stage, lives
 * and score, a can-challenge flag, each stage's best score and time, and a sorted nine-entry score
 * list. The constructor decodes the file only when its first and last bytes both equal FLAGVALUE;
 * otherwise defaults stay. setCurData, the challenge setters and addBillboard re-encode their
 * section. Only fileWrite and Relese write to disk, and only fileWrite stamps the flags. Ints are
 * four bytes, little-endian.
 */
package com.android.eatFish;

public class EatFishFile {

	//the offset of each part of the file
	public static int CURDATA_OFFSET      = 0 + 1; 
	/**
	 * Byte 0 is a flag and bytes 1 to 12 hold stage, lives and score, with byte 13 the
	 * can-challenge flag. Challenge records start at 33, 8 bytes per stage, so 24 stages end at
	 * byte 224.
	 */
	public static int CHALLENGEMODE_OFFSET= 0 + 1 + 4 * 8;
	/**
	 * Billboard records start at 833, 20 bytes each (16 name bytes, then a 4-byte score), so nine
	 * records end at byte 1012, before the closing flag at 1023.
	 */
	public static int BILLBOARD_OFFSET    = 0 + 1 + 4 * 8 + 8 * 100;
	
	//the max size of the file
	public static int SIZE = 1024; 
	
	//the max stage num
	public static int STAGENUM = 24;
	//the max record of billboard
	public static int BILLBOARDNUM = 9;
	//the max num of name(char)
	public static int NAMELENGTH = 16;
	/**
	 * Must appear at both ends of the buffer for its contents to be decoded.
	 */
	public static byte FLAGVALUE = 1;
	
	//info structure
	public CurData m_MyCurData;
	public ChallengeMode[] m_MyChallengeMode;
	public BillBoard[] m_MyBillBoard;
	
	//file
	private FileIO  m_FileIO;
	/**
	 * In-memory image of the file; every read and write goes through it.
	 */
	private byte[]  m_Buffer = new byte[SIZE];
	
	/**
	 * 1 means all stages are crossed, any other value means not; stored at byte 13.
	 */
	public byte m_CanChallenge ;
	
	
	
	EatFishFile(String file){
		m_FileIO = new FileIO(file,SIZE);
		// init runs first so defaults exist when the file is missing or its flags do not match.
		init();
		fileRead();
	}
	private void init(){
		m_MyBillBoard = new BillBoard [BILLBOARDNUM];
		for(int i = 0; i < BILLBOARDNUM; i++){
			m_MyBillBoard[i] = new BillBoard();
		}
		m_MyCurData = new CurData();
		m_MyChallengeMode = new ChallengeMode [STAGENUM];
		for(int i = 0; i < STAGENUM; i++){
			m_MyChallengeMode[i] = new ChallengeMode();
		}
		m_CanChallenge = 0;
	}
	//transport the byte to boolean(1:return true; otherwise return false)
	private boolean byte2boolean(byte b){
		return b==1;
	}
	// transport the byte[] to int ( 4 byte --> 1 int)
	@SuppressWarnings("unused")
	private int bytes2int ( byte[] bRefArr, int nStartIndex ) {
		int iOutcome = 0;
	    for ( int i = 0; i < 4; i++ ) {
	     byte bLoop = bRefArr[nStartIndex + i];
	     // Bytes 0x2C, 0x01, 0, 0 give 0x2C + (0x01 << 8) = 300.
	     iOutcome += (bLoop & 0xff) << (8 * i);
	    }
	    return iOutcome;
	}
	//transport the int to byte[] ( 1 int --> 4 byte )
	@SuppressWarnings("unused")
	private void int2bytes(byte[] buffer,int nStartIndex,int n ) {
		// The reverse of bytes2int: 300 is stored as 0x2C, 0x01, 0, 0.
		buffer[nStartIndex] = (byte) (n & 0xFF);
		buffer[nStartIndex+1] = (byte) ((n & 0xFF00) >> 8);
		buffer[nStartIndex+2] = (byte) ((n & 0xFF0000) >> 16 );
		buffer[nStartIndex+3] = (byte) ((n & 0xff000000) >> 24);
	}
	private void writeFlag(){
		m_Buffer[0]   = FLAGVALUE;
		m_Buffer[SIZE - 1]= FLAGVALUE;
	}
	private boolean flagIsTrue(){
		// A missing or short file leaves byte 1023 at 0, so decoding is skipped.
		return (m_Buffer[0] == FLAGVALUE && m_Buffer[SIZE - 1] == FLAGVALUE);
	}
	private void fileRead(){
		//read the byte from configFile
		m_FileIO.Read(m_Buffer, SIZE);
		
		if(this.flagIsTrue()){
			//read the stageNum, life, score;
			readCurData();
			readCanChallenge();
			//read the challengeMode
			readChallengeMode();
			//read the billBoard
			readBillBoard();
		}
	}
	private void readCanChallenge(){
		m_CanChallenge = m_Buffer[CURDATA_OFFSET + 12];
	}
	private void readCurData(){
		m_MyCurData.m_StageNum 		= bytes2int(m_Buffer, CURDATA_OFFSET );
		m_MyCurData.m_LifeNum      = bytes2int(m_Buffer, CURDATA_OFFSET +  4);
		m_MyCurData.m_Score        = bytes2int(m_Buffer, CURDATA_OFFSET +  8);
	}
	private void readChallengeMode(){
		for(int i = 0; i < STAGENUM; i++){
			m_MyChallengeMode[i].m_MaxScore = bytes2int(m_Buffer, CHALLENGEMODE_OFFSET  + i * 8);
			m_MyChallengeMode[i].m_MinTime  = bytes2int(m_Buffer, CHALLENGEMODE_OFFSET  + i * 8 +4);
		}
	}
	private void readBillBoard(){
		for(int i = 0; i < BILLBOARDNUM; i++){
			int j = 0, len = 0;
			for(j = 0; j < NAMELENGTH; j++){
				// A name ends at its first zero byte or after 16 bytes; a record whose first byte
				// is zero keeps its default name and score.
				if(m_Buffer[BILLBOARD_OFFSET + i * 20 + j] == 0){
					break;
				}
			}
			len = j;
			if(len!=0){
				// Bytes are decoded with the platform's default charset.
				m_MyBillBoard[i].m_Name  = new String(m_Buffer, BILLBOARD_OFFSET + i * 20 , len);
				m_MyBillBoard[i].m_Score = bytes2int(m_Buffer, BILLBOARD_OFFSET + i * 20 + NAMELENGTH);
			}
		}
		
	}
	private void writeCurData(){
		int2bytes(m_Buffer, CURDATA_OFFSET , m_MyCurData.m_StageNum);
		int2bytes(m_Buffer, CURDATA_OFFSET + 4, m_MyCurData.m_LifeNum);
		int2bytes(m_Buffer, CURDATA_OFFSET + 8, m_MyCurData.m_Score);
		m_Buffer[CURDATA_OFFSET + 12]=m_CanChallenge;
	}
	private void writeBillBoard(){
		for(int i = 0; i < BILLBOARDNUM; i++){
			int j = 0, len = 0;
			len = m_MyBillBoard[i].m_Name.length();
			for(j = 0; j < NAMELENGTH; j++){
				if(j<len){
					// Each char is stored as its low byte; names longer than 16 are cut, shorter
					// ones zero-padded.
					m_Buffer[BILLBOARD_OFFSET + i * 20 + j]  = (byte)m_MyBillBoard[i].m_Name.charAt(j);
				}else{
					m_Buffer[BILLBOARD_OFFSET + i * 20 + j]  = 0;
				}
			}
			int2bytes(m_Buffer,BILLBOARD_OFFSET + i * 20 + NAMELENGTH, m_MyBillBoard[i].m_Score);
		}
	}
	private void writeChallengeMode(){
		for(int i = 0; i < STAGENUM; i++){
			int2bytes(m_Buffer, CHALLENGEMODE_OFFSET  + i * 8, m_MyChallengeMode[i].m_MaxScore);
			int2bytes(m_Buffer, CHALLENGEMODE_OFFSET  + i * 8 +4, m_MyChallengeMode[i].m_MinTime);
		}
	}
	
	public void setCurData(int curStage, int lifeNum,int score){
		m_MyCurData.m_LifeNum  = lifeNum;
		m_MyCurData.m_Score    = score;
		m_MyCurData.m_StageNum = curStage;
		writeCurData();
	}
	
	public void setChallengeModeScore(int stage,int score){
		// Stages are 1-based; an out-of-range stage changes nothing, but the section is still
		// re-encoded.
		if(stage<=STAGENUM&&stage>0){
			if(this.m_MyChallengeMode[stage - 1].m_MaxScore < score){
				this.m_MyChallengeMode[stage - 1].m_MaxScore  = score;
			}
		 }
		writeChallengeMode();
	}
	public void setChallengeModeTime(int stage,int time){
		if(stage<=STAGENUM&&stage>0){
			if(this.m_MyChallengeMode[stage - 1].m_MinTime > time 
					||	this.m_MyChallengeMode[stage - 1].m_MinTime==0){
				this.m_MyChallengeMode[stage - 1].m_MinTime  = time;
			}
		 }
		writeChallengeMode();
	}
	
	public boolean isCrossAllStage(){
		return this.byte2boolean(m_CanChallenge);
	}
	public void crossAllStage(){
		m_CanChallenge = 1;
	}
	
	public void fileWrite(){
		//set the curData
		writeCurData();
		writeChallengeMode();
		writeBillBoard();
		// The flags let the next constructor accept the file.
		writeFlag();
		m_FileIO.Write(m_Buffer, 0, SIZE);
	}
	
	public void Relese(){
		if(m_FileIO != null){
			// Writes the buffer as it stands, without re-encoding fields or stamping flags, then
			// drops the file handle and buffer.
			m_FileIO.Write(m_Buffer, 0, SIZE);
			m_FileIO.Relese();
			m_FileIO=null;
		}
		if(m_Buffer != null){
			m_Buffer = null;
		}
		
	}
	
	/**
	 * Inserts a record into the sorted billboard, shifting lower scores down.
	 * @param  name   the name of the player
	 * @param  score  the score of the player
	 */
	public void addBillboard(String name,int score){
		for(int i = 0; i<BILLBOARDNUM; i++){
			// Inserts before the first lower score, so ties rank below existing entries and the
			// last entry falls off. For scores 500, 300, 100, a new 300 goes to index 2; a score
			// no higher than all nine is not added.
			if(score>m_MyBillBoard[i].m_Score){
				for(int j = BILLBOARDNUM-1;j>i;j--){
					m_MyBillBoard[j].m_Score = m_MyBillBoard[j-1].m_Score;
					m_MyBillBoard[j].m_Name = m_MyBillBoard[j-1].m_Name;
				}
				m_MyBillBoard[i].m_Score = score;
				m_MyBillBoard[i].m_Name = name;
				break;
			}
		}
		writeBillBoard();
	}
	
	class BillBoard{
		public int    m_Score;
		public String m_Name;
		
		BillBoard(String name,int score){
			m_Name =name;
			m_Score=score;

		}
		BillBoard(){
			// The default name is the 4-letter text null, which is written to the file like any
			// other name.
			m_Name =new String("null");
			m_Score=0;
		}
		public void Relese(){
			if(m_Name != null){
				m_Name = null;
			}
		}
	}
	
	class ChallengeMode{
		public int    m_MaxScore;
		public int    m_MinTime;
		ChallengeMode(int max,int min){
			m_MaxScore = max;
			m_MinTime  = min;
		}
		ChallengeMode(){
			m_MaxScore = 0;
			m_MinTime  = 0;
		}
		public void Relese(){
			
		}
		
	}
	class CurData{
		public int    m_StageNum;
		public int    m_LifeNum;
		public int    m_Score;
		CurData(int stageNum, int lifeNum, int score){
			m_StageNum = stageNum;
			m_LifeNum  = lifeNum;
			m_Score    = score;
		}
		CurData(){
			m_StageNum = 0;
			// A fresh game starts with 9 lives.
			m_LifeNum  = 9;
			m_Score    = 0;
		}
		public void Relese(){
			
		}
	}
	
	
}
