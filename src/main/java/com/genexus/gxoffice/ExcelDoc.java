package com.genexus.gxoffice;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * A spreadsheet file: Open reads it (or starts a new one), Cells addresses the first sheet by
 * 1-based row and column, Close saves and closes it.
 */
public class ExcelDoc
{
	private String fileName;
	private Workbook workbook;
	private Sheet sheet;
	private int errCode = 0;

	/**
	 * Returns 0 when the document is open, another number when it could not be read.
	 */
	public int Open(String fileName)
	{
		this.fileName = fileName;
		try
		{
			if (new File(fileName).isFile())
			{
				FileInputStream in = new FileInputStream(fileName);
				workbook = WorkbookFactory.create(in);
				in.close();
			}
			else
				workbook = new XSSFWorkbook();
			sheet = workbook.getNumberOfSheets() > 0 ? workbook.getSheetAt(0) : workbook.createSheet();
			errCode = 0;
		}
		catch (Exception e)
		{
			setError(e);
		}
		return errCode;
	}

	public ExcelCells Cells(int row, int column)
	{
		org.apache.poi.ss.usermodel.Row sheetRow = sheet.getRow(row - 1);
		if (sheetRow == null)
			sheetRow = sheet.createRow(row - 1);
		org.apache.poi.ss.usermodel.Cell cell = sheetRow.getCell(column - 1);
		return new ExcelCells(cell == null ? sheetRow.createCell(column - 1) : cell, workbook);
	}

	public void Close()
	{
		if (workbook == null)
			return;
		try
		{
			FileOutputStream out = new FileOutputStream(fileName);
			workbook.write(out);
			out.close();
			workbook.close();
		}
		catch (Exception e)
		{
			setError(e);
		}
		workbook = null;
	}

	/**
	 * 0 when the last Open or Close succeeded, another number when it failed.
	 */
	public int getErrCode()
	{
		return errCode;
	}

	private void setError(Exception e)
	{
		System.err.println("Can't use spreadsheet " + fileName + ": " + e.getMessage());
		errCode = 1;
	}
}
