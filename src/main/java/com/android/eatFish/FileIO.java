/*
 * Wraps one file path and moves whole byte blocks between that file and an array. Write replaces
 * the file's contents with the first size bytes, and Read fills the array's first size bytes. Both
 * return true only on success, printing any exception instead of throwing it.
 */
package com.android.eatFish;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileIO {
	private File m_File;
	FileIO(String fileName,int size){
		m_File = new File(fileName);
	}
	public boolean Write(byte[] buffer,int offset,int size){
		boolean isDone = false;
		try(FileOutputStream outStream=new FileOutputStream(m_File)){
			outStream.write(buffer,0,size);
			outStream.close();
			isDone = true;
		}catch(Exception e){
			e.printStackTrace();
		}
		return isDone;
	}
	public boolean Read(byte[] buffer, int size){
		boolean isDone = false;
		try(FileInputStream inputStream=new FileInputStream(m_File)){
			// A file shorter than size throws, so it is no success.
			new DataInputStream(inputStream).readFully(buffer,0,size);
			inputStream.close();
			isDone = true;
		}catch(Exception e){
			e.printStackTrace();
		}
		return isDone;
	}
	public void Relese(){
		if(m_File != null){
			m_File = null;
		}
	}
	
}
