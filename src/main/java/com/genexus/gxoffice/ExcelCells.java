/*
 * Writes a text, number or date value into one POI cell; setDate also gives the cell a date-time
 * format style.
 */
package com.genexus.gxoffice;

import java.util.Date;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Workbook;

public class ExcelCells
{
	private Cell cell;
	private Workbook workbook;

	ExcelCells(Cell cell, Workbook workbook)
	{
		this.cell = cell;
		this.workbook = workbook;
	}

	public void setText(String text)
	{
		cell.setCellValue(text);
	}

	public void setNumber(double number)
	{
		cell.setCellValue(number);
	}

	public void setDate(Date date)
	{
		// Each call creates a new style, so every setDate adds one style to the workbook.
		CellStyle style = workbook.createCellStyle();
		style.setDataFormat(workbook.getCreationHelper().createDataFormat().getFormat("yyyy-mm-dd hh:mm:ss"));
		cell.setCellStyle(style);
		cell.setCellValue(date);
	}
}
