/*
 * Provides a modal AWT calculator dialog that evaluates clicked or typed input with BigDecimal
 * arithmetic, giving multiplication and division precedence over addition and subtraction. Button
 * presses and typed keys both go through actionPerformed, which dispatches to the digit, point,
 * clear, operator and memory handlers. These handlers share the operand text in value and the
 * running totals lastValueSum and lastValueMul. The constructor builds the layout, positions the
 * dialog and then shows it, which blocks until doClose disposes it, so callers read getResult and
 * isCancelled afterwards. The memory register is static and so is shared by every instance.
 */
package com.genexus.ui;

import com.genexus.uifactory.UIFactory;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;

public class Calculator extends Dialog implements ActionListener, KeyListener
{
	/**
	 * lastOp holds the most recent operator, with 'N' meaning none since the last clear; sumOp is
	 * the + or - that will apply the pending product or quotient to lastValueSum.
	 */
	char lastOp = 'N', sumOp = '+';
	private static final BigDecimal ZERO = new BigDecimal(0);
	/**
	 * Digits kept after the point by each division, rounded half up; being static, it is changed
	 * for all instances by setRoundingScale, so 1 / 3 gives 0.33333 at the default.
	 */
	private static int ROUNDING_SCALE  = 5;
	/**
	 * lastValueSum accumulates the additive level and, after '=', holds the result; lastValueMul
	 * holds the running product or quotient waiting to be folded into it.
	 */
	BigDecimal lastValueSum = ZERO, lastValueMul = ZERO;
	/**
	 * afterOp and afterMemOp mark that the next digit starts a new operand rather than extending
	 * value; cancelled reports how the dialog was closed.
	 */
	boolean afterOp = false, afterMemOp = false, cancelled=false;
	/**
	 * Static, so the memory persists across dialogs and is shared by all of them.
	 */
	public static BigDecimal memory = ZERO;
	/**
	 * hasComma records that value already has a decimal point; afterComma means the point was
	 * pressed but is only appended when the next digit arrives.
	 */
	boolean hasComma = false, afterComma = false;
	/**
	 * noSumLevel is true while no + or - is pending; mulSecondLevel is true while a product sits
	 * under a pending sum, and shows as a dot beside the memory indicator.
	 */
	boolean noSumLevel = true, mulSecondLevel = false;
	/**
	 * Operand text as typed or as last computed; operators parse it with new BigDecimal.
	 */
	String value = "0";

	Panel panel1 = new Panel();
	BorderLayout borderLayout1 = new BorderLayout();
	Panel panel2 = new Panel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	Panel panel3 = new Panel();
	BorderLayout borderLayout2 = new BorderLayout();
	Label display = new Label();
	Button button7 = new Button();
	Button button8 = new Button();
	Button button9 = new Button();
	Button button3 = new Button();
	Button button2 = new Button();
	Button button1 = new Button();
	Button button6 = new Button();
	Button button4 = new Button();
	Button button5 = new Button();
	Button button0 = new Button();
	Button buttonPunto = new Button();
	Button buttonEquals = new Button();
	Button buttonRet = new Button();
	Button buttonPlus = new Button();
	Button buttonMinus = new Button();
	Button buttonMul = new Button();
	Button buttonDiv = new Button();
	Button buttonMem = new Button();
	Button buttonMR = new Button();
	Button buttonAC = new Button();
	Button buttonMem1 = new Button();
	Button buttonMem2 = new Button();
	Label memStat = new Label();
	Label VSpace = new Label();

	/**
	 * Default foreground of the operator buttons, captured after pack so setButtonColors can
	 * restore it.
	 */
	private Color BUTTON_COLOR;
	private static final Color SELECTED_COLOR = Color.yellow;

	/**
	 * Passes empty peer bounds, which selects the placement near the middle of the screen.
	 */
	public static Calculator showCalculator(double initValue)
	{
		return showCalculator(initValue, new RectangleReal(0,0,0,0));
	}

    /**
     * On the event dispatch thread with isJFC false, the blocking constructor runs on a separate
     * thread while this thread keeps pumping paint messages every 100 ms, so the UI keeps
     * repainting until the dialog closes. Otherwise the calculator is built directly with the
     * one-argument constructor, which passes empty bounds instead of peerBounds.
     */
    public static Calculator showCalculator(final double initValue, final RectangleReal peerBounds)
	{
		if (UIFactory.isEventDispatchThread(null) && !UIFactory.isJFC())
		{
			// Single-element arrays let the anonymous Runnable hand back the instance and a
			// completion flag.
			final Calculator calc[] = new Calculator[1];
            final boolean[] done = {false};

			new Thread(new Runnable() {
				public void run() {
                    calc[0] = new Calculator(initValue, peerBounds);
					done[0] = true;
				}
			}, "Calculator").start();
			// done turns true only after the constructor returns, which happens once the modal
			// dialog has been closed.
			while (!done[0])
			{
				try
				{
					UIFactory.processPaintMessages();
					Thread.sleep(100);
				}catch (InterruptedException ie){}
			}
			return calc[0];
		}
		return new Calculator(initValue);
	}

	public Calculator(double initValue)
	{
		this(initValue, new RectangleReal(0,0,0,0));
	}

	/**
	 * Builds the dialog, fills the display with initValue, places it and shows it; as a modal
	 * Dialog, setVisible(true) at the end blocks until doClose runs. Exceptions are printed and
	 * swallowed.
	 */
	public Calculator(double initValue, RectangleReal peerBounds)
	{
		// The new Frame is an owner created just for this dialog and disposed together with it in
		// doClose.
		super(new Frame(), true);
		try
		{
			Frame ownerFrame = (Frame) super.getParent();
			try
			{
				// Owner-frame settings are applied by reflection; any failure, including a missing
				// method, is ignored so the dialog still opens.
				ownerFrame.getClass().getMethod("setState", new Class[] {int.class}).invoke(ownerFrame, new Object[] {new Integer(2)});
				ownerFrame.getClass().getMethod("setExtendedState", new Class[] {int.class}).invoke(ownerFrame, new Object[] {new Integer(2)});
				ownerFrame.getClass().getMethod("setUndecorated", new Class[] {boolean.class}).invoke(ownerFrame, new Object[] {new Boolean(true)});
				ownerFrame.setVisible(true);
			}
			catch(Throwable e)
			{
			}
			jbInit();
			pack();
			// Read after jbInit and pack so it captures the color of the laid-out button.
			BUTTON_COLOR = buttonPlus.getForeground();
			// State is reset first, then initValue is loaded; afterMemOp makes the first digit
			// typed replace it instead of appending, so with 12.5 shown, pressing 3 gives 3.
			ACPressed();
			value = initValue + "";
			afterMemOp = true;
			displayValue();
			if (memory.equals(ZERO))
				memStat.setText("");
			else
				memStat.setText("M");

			GXWorkpanel workpanel = GXWorkpanel.lastCaller();
			// Without usable peer bounds or a calling workpanel, the dialog's top-left corner goes
			// roughly to the middle of the screen.
			if ( (peerBounds.x<=0 && peerBounds.y<=0 && peerBounds.height<=0 && peerBounds.width<=0) || workpanel==null)
				setLocation((getToolkit().getScreenSize().width - 1 ) / 2,
					(getToolkit().getScreenSize().height - 2) / 2);
			else
			{
				// Otherwise the dialog goes 15 pixels beyond the peer's bottom-right corner,
				// offset by the workpanel origin, with 50 pixels kept free at the screen bottom.
				// For example x 100, width 50 and workpanel left 10 give dialogX 175; a dialogX of
				// 900 would push a 200-wide dialog past a 1024-wide screen, so it moves to 1024 -
				// 2*200 = 624.
				int screenWidth = getToolkit().getScreenSize().width;
				int screenHeight = getToolkit().getScreenSize().height - 50;
				int dialogX = (int)(peerBounds.x + peerBounds.width ) + workpanel.getLeft() + 15;
				int dialogY = (int)(peerBounds.y + peerBounds.height) + workpanel.getTop()  + 15; 
				if (dialogX + getBounds().width > screenWidth)
					dialogX = screenWidth - getBounds().width*2;
				if (dialogY + getBounds().height > screenHeight)
					dialogY = screenHeight - getBounds().height*2;

				this.setLocation(dialogX, dialogY);
			}
			// The owner frame gets the same title and is moved to the dialog's location.
			ownerFrame.setTitle("Calculator");
			ownerFrame.setLocation(this.getLocation());
			// Keys are caught on the dialog and on every nested component, so typing works
			// whichever one has focus.
			super.addKeyListener( this );
			addListeners(this.getComponents());
			try
			{
				((Window)this.getClass().getMethod("getOwner", new Class[]{}).invoke(this, new Object[]{}) ).toFront();
			}	
			catch (Exception e)
			{
				this.toFront();
			}

			// Blocks here until the dialog is disposed, because the dialog is modal.
			this.setVisible(true);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Creates the display and the button grid. A button without an explicit action command reports
	 * its label, so only buttons whose label differs from the command actionPerformed expects,
	 * such as x, Ret, M+ and AC, need one.
	 */
	private void jbInit(
		) throws Exception
	{
		
		panel1.setLayout(borderLayout1);
		panel2.setLayout(gridBagLayout1);
		panel3.setLayout(borderLayout2);
		display.setAlignment(Label.RIGHT);
		display.setBackground(new Color(53, 190, 255));
		display.setFont(new Font("Monospaced", Font.BOLD, 12));
		display.setText("0.");
		button7.setLabel("7");
		button8.setActionCommand("8");
		button8.setLabel("8");
		button9.setLabel("9");
		button3.setLabel("3");
		button2.setLabel("2");
		button1.setLabel("1");
		button1.setActionCommand("1");
		button6.setLabel("6");
		button4.setLabel("4");
		button5.setLabel("5");
		button5.setActionCommand("5");
		button0.setLabel("0");
		buttonPunto.setLabel(".");
		buttonEquals.setLabel("=");
		buttonEquals.setActionCommand("=");
		buttonRet.setActionCommand("F");
		buttonRet.setLabel("Ret");
		buttonPlus.setLabel("+");
		buttonMinus.setLabel("-");
		buttonMul.setActionCommand("*");
		buttonMul.setLabel("x");
		buttonDiv.setLabel("/");
		buttonMem.setActionCommand("E");
		buttonMem.setLabel("M+");
		buttonMR.setActionCommand("W");
		buttonMR.setLabel("RM");
		buttonAC.setActionCommand("C");
		buttonAC.setLabel("AC");
		this.setTitle("Calculator");
		this.setResizable(false);
		// Closing the window counts as cancelling.
		this.addWindowListener(
			new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					this_windowClosing(e);
				}
			});
		buttonMem1.setLabel("M-");
		buttonMem1.setActionCommand("R");
		buttonMem2.setActionCommand("Q");
		buttonMem2.setLabel("MC");
		memStat.setAlignment(Label.CENTER);
		memStat.setBackground(Color.lightGray);
		memStat.setFont(new Font("Dialog", Font.BOLD, 14));
		VSpace.setBackground(new Color(0,72, 144));
		VSpace.setFont(new Font("Dialog", Font.PLAIN, 11));
		VSpace.setText("                    ");		
		// Row 0 is a spacer, row 1 holds the memory indicator, AC and Ret (two columns wide), row
		// 2 holds the memory keys, and rows 3 to 6 hold the digits with the operators in column 3.
		this.add(panel1, BorderLayout.CENTER);
		panel1.add(panel2, BorderLayout.CENTER);
		panel1.add(panel3, BorderLayout.NORTH);
		panel3.add(display, BorderLayout.CENTER);
		panel2.add(button7, 	    getGridBagConstraints(0, 3, 1, 1, 0.0   , 0.0    , GridBagConstraints.CENTER,	       GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
 		panel2.add(button8, 	    getGridBagConstraints(1, 3, 1, 1, 0.0   , 0.0    , GridBagConstraints.CENTER,	       GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		panel2.add(button9, 	    getGridBagConstraints(2, 3, 1, 1, 0.0   , 0.0    , GridBagConstraints.CENTER,	       GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		panel2.add(button6, 	    getGridBagConstraints(2, 4, 1, 1, 0.0   , 0.0    , GridBagConstraints.CENTER,	       GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		panel2.add(button1, 	    getGridBagConstraints(0, 5, 1, 1, 0.0   , 0.0    , GridBagConstraints.CENTER,	   GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		panel2.add(button2, 	    getGridBagConstraints(1, 5, 1, 1, 0.0   , 0.0    , GridBagConstraints.CENTER,	   GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		panel2.add(button3, 	    getGridBagConstraints(2, 5, 1, 1, 0.0   , 0.0    , GridBagConstraints.CENTER,	   GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		panel2.add(button0, 	    getGridBagConstraints(0, 6, 1, 1, 0.0   , 0.0    , GridBagConstraints.CENTER,	   GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		panel2.add(buttonPunto, 	getGridBagConstraints(1, 6, 1, 1, 0.0   , 0.0    , GridBagConstraints.CENTER,	       GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		panel2.add(buttonEquals, 	getGridBagConstraints(2, 6, 1, 1, 0.0   , 0.0    , GridBagConstraints.CENTER,	       GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		panel2.add(button5, 	    getGridBagConstraints(1, 4, 1, 1, 0.0   , 0.0    , GridBagConstraints.CENTER,	       GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		panel2.add(button4, 	    getGridBagConstraints(0, 4, 1, 1, 0.0   , 0.0    , GridBagConstraints.CENTER,	       GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		panel2.add(buttonRet,   	getGridBagConstraints(2, 1, 2, 1, 0.0   , 0.0    , GridBagConstraints.CENTER,	       GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		panel2.add(buttonPlus, 	    getGridBagConstraints(3, 6, 1, 1, 0.0   , 0.0    , GridBagConstraints.SOUTH,	  GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		panel2.add(buttonMinus, 	getGridBagConstraints(3, 5, 1, 1, 0.0   , 0.0    , GridBagConstraints.SOUTH,	  GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		panel2.add(buttonMul, 		getGridBagConstraints(3, 4, 1, 1, 0.0   , 0.0    , GridBagConstraints.SOUTH,	  GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		panel2.add(buttonDiv, 		getGridBagConstraints(3, 3, 1, 1, 0.0   , 0.0    , GridBagConstraints.CENTER,	   GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		panel2.add(buttonMem1, 		getGridBagConstraints(3, 2, 1, 1, 0.0   , 0.0    , GridBagConstraints.CENTER,	       GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		panel2.add(buttonMem, 		getGridBagConstraints(2, 2, 1, 1, 0.0   , 0.0    , GridBagConstraints.CENTER,	       GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
  		panel2.add(buttonMR, 		getGridBagConstraints(1, 2, 1, 1, 0.0   , 0.0    , GridBagConstraints.CENTER,	       GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		panel2.add(buttonMem2,      getGridBagConstraints(0, 2, 1, 1, 0.0   , 0.0    , GridBagConstraints.CENTER,	       GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		panel2.add(memStat,         getGridBagConstraints(0, 1, 1, 1, 0.0   , 0.0    , GridBagConstraints.CENTER,	       GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		panel2.add(buttonAC,   		getGridBagConstraints(1, 1, 1, 1, 0.0   , 0.0    , GridBagConstraints.CENTER,	       GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		// Negative vertical insets pull the spacer row tighter against its neighbours.
		panel2.add(VSpace, 			getGridBagConstraints(0, 0, 5, 1, 0.0   , 0.0    , GridBagConstraints.CENTER,	   GridBagConstraints.HORIZONTAL, new Insets(-8,0,-8,0), 0, 0));
	}

	/**
	 * Walks the component tree depth first: every component gets the key listener, panels are
	 * descended into, and buttons also get the action listener.
	 */
	void addListeners( Component [] comps )
	{
		for ( int i = 0; i < comps.length; i++ )
		{
			comps[i].addKeyListener( this );
			if ( comps[i] instanceof Panel )
				addListeners( ((Panel)comps[i]).getComponents() );
			if ( comps[i] instanceof Button )
				((Button)comps[i]).addActionListener( this );
		}
	}

	/**
	 * After an operator or a memory recall, the digit starts a fresh operand. Otherwise input
	 * stops once value exceeds 14 characters, a pending point is appended first, and a lone 0 is
	 * replaced rather than extended. For example, with value 0 and the point pending, pressing 5
	 * appends the point and then 5, giving 0.5.
	 */
	void buttonPressed( ActionEvent e )
	{
		if ( afterOp || afterMemOp )
		{
			afterOp = false;
			afterMemOp = false;
			value = e.getActionCommand();
		}
		else 
		{
			if ( value.length() > 14 ) return;
			if ( afterComma )
			{
				afterComma = false;
				hasComma = true;
				value += ".";
			}
			if ( value.equals("0") )
			{
				if ( e.getActionCommand() == "0" ) return;
				value = e.getActionCommand();
			}
			else
				value += e.getActionCommand();
		}
		displayValue();
	}

	/**
	 * Clears the calculation state and the display but leaves the static memory untouched; the
	 * constructor relies on it to start from a known state.
	 */
	void ACPressed()
	{
		afterOp = false;
		afterMemOp = false;
		hasComma = false;
		afterComma = false;
		noSumLevel = true;
		lastValueSum = ZERO;
		lastValueMul = ZERO;
		value = "0";
		lastOp = 'N';
		sumOp = '+';
		setButtonColors(lastOp);
		displayValue();
	}

	/**
	 * Only arms afterComma; the point itself is added by the next digit. A second point is
	 * ignored, and after an operator or recall the operand restarts at 0, so pressing 7 next gives
	 * 0.7.
	 */
	void puntoPressed( ActionEvent e )
	{
		if ( hasComma ) return;
		if ( afterOp || afterMemOp )
		{
			afterOp = false;
			afterMemOp = false;
			value = "0";
			displayValue();
		}
		afterComma = true;
	}

	/**
	 * Two-level evaluator: + and - fold into lastValueSum, while x and / build lastValueMul, which
	 * is added or subtracted according to sumOp when a +, - or = arrives. For example 2 + 3 x 4 =:
	 * '+' sets lastValueSum to 2, 'x' sets lastValueMul to 3, and '=' computes 2 + 3*4 = 14 into
	 * lastValueSum and value.
	 */
	void operatorPressed(
		char operator )
	{
		afterMemOp = false;
		// An operator pressed right after another replaces it. Within the same level only lastOp
		// changes; across levels a neutral operand is fed through the old operator (0 for + or -,
		// 1 for x or /) and the new operator is then applied recursively.
		if ( afterOp && lastOp != '=' )
			switch ( operator )
			{
				case '/':
				case '*':
					switch ( lastOp )
					{
						case '+':
						case '-':
							// From a sum to x or /: '=' closes the sum by adding 0, then the new
							// operator starts a product from that total, so 2 + followed by x
							// makes lastValueMul 2.
							value = "0";
							afterOp = false;
							operatorPressed('=');
							operatorPressed(operator);
						break;
						case '/':
						case '*':
							lastOp = operator;
							setButtonColors(lastOp);
						break;
					}
				break;
				case '+':
				case '-':
					switch ( lastOp )
					{
						case '/':
						case '*':
							afterOp = false;
							// Multiplying by 1 keeps the product intact so it can be folded into
							// the sum; with no sum pending, sumOp is reset to + so the product is
							// added to zero rather than subtracted.
							value = "1";
							if ( noSumLevel )
								sumOp = '+';
							operatorPressed(operator);
						break;
						case '+':
						case '-':
							lastOp = operator;
							setButtonColors(lastOp);
						break;
					}
				break;
				case '=':
					switch ( lastOp )
					{
						case '/':
						case '*':
							afterOp = false;
							value = "1";
							operatorPressed(operator);
						break;
						case '+':
						case '-':
							afterOp = false;
							value = "0";
							operatorPressed(operator);
						break;
					}
				break;
			}
		else
		{
			// Applies the previous operator lastOp to the current operand, then remembers the new
			// one.
			afterOp = true;
			switch ( operator )
			{
				case '+':
				case '-':
				case '=':
					// A +, - or = ends any product: lastOp decides how value enters lastValueSum,
					// and the total becomes the displayed value.
					mulSecondLevel = false;
					switch ( lastOp )
					{
						case '*':
							if ( sumOp != '-' )
								lastValueSum = lastValueSum.add( lastValueMul.multiply( new BigDecimal(value) ) );
							else
								lastValueSum = lastValueSum.subtract( lastValueMul.multiply( new BigDecimal(value) ) );
							lastValueMul = ZERO;
						break;
						case '/':
							try
							{
								if ( sumOp != '-' )
									lastValueSum = lastValueSum.add( lastValueMul.divide(new BigDecimal(value), ROUNDING_SCALE, BigDecimal.ROUND_HALF_UP  ) );
								else
									lastValueSum = lastValueSum.subtract( lastValueMul.divide(new BigDecimal(value), ROUNDING_SCALE,BigDecimal.ROUND_HALF_UP  ) );
							}
							catch (ArithmeticException e1)
							{
								// Division errors such as division by zero reset the calculator
								// and show the exception message, with a leading BigInteger prefix
								// replaced by Error:.
								ACPressed();
								String msg = e1.getMessage();
								if (msg.startsWith("BigInteger "))
									msg = "Error: " + msg.substring(10);
								display.setText(msg);
								return;
							}
							lastValueMul = ZERO;
						break;
						case '+':
							lastValueSum = lastValueSum.add( new BigDecimal(value) );
						break;
						case '-':
							lastValueSum = lastValueSum.subtract( new BigDecimal(value) );
						break;
						case '=':
						case 'N':
							lastValueSum = new BigDecimal(value);
						break;
					}
					value = getValue(lastValueSum);
					// sumOp becomes the new operator, so a later product is added or subtracted
					// with it.
					sumOp = operator;
				break;
				case '/':
				case '*':
					// x or / extend lastValueMul; after + or - the product starts from value while
					// lastValueSum waits.
					switch ( lastOp )
					{
						case '/':
							try
							{
								lastValueMul = lastValueMul.divide( new BigDecimal(value), ROUNDING_SCALE, BigDecimal.ROUND_HALF_UP  );  
							}
							catch (ArithmeticException e1)
							{
								ACPressed();
								String msg = e1.getMessage();
								if (msg.startsWith("BigInteger "))
									msg = "Error: " + msg.substring(10);
								display.setText(msg);
								return;
							}
							// With no sum pending, lastValueSum is kept at zero.
							if ( noSumLevel )
								lastValueSum = ZERO;
						break;
						case '*':
							lastValueMul = lastValueMul.multiply( new BigDecimal(value) );
						break;
						// After '=' the old total is dropped, and the case falls through so the
						// new product starts from the displayed result.
						case '=':
							lastValueSum = ZERO;
						case '+':
						case '-':
						case 'N':
							lastValueMul = new BigDecimal(value);
						break;
					}
					// Under a pending sum the display keeps only the operand, not the partial
					// product; with no sum the running product is shown.
					mulSecondLevel = !noSumLevel;
					if ( noSumLevel )
						value = getValue(lastValueMul);
				break;
			}
			lastOp = operator;
			displayValue();
			// The next digit starts a new operand, so point tracking is cleared.
			hasComma = false;
			afterComma = false;
				
			setButtonColors(lastOp);
			// + and - open the sum level and = closes it; x and / leave it as it is.
			switch ( lastOp )
			{
				case '+':
				case '-':
					noSumLevel = false;
				break;
				case '=':
					noSumLevel = true;
				break;
			}
		}
	}

	/**
	 * Restores every operator button to its default color, then highlights only the one for
	 * lastOp; 'N' or '=' leaves none highlighted.
	 */
	private void setButtonColors(char lastOp)
	{
		buttonPlus.setForeground(BUTTON_COLOR);
		buttonMinus.setForeground(BUTTON_COLOR);
		buttonMul.setForeground(BUTTON_COLOR);
		buttonDiv.setForeground(BUTTON_COLOR);
		switch (lastOp)
		{
			case '+':
				buttonPlus.setForeground(SELECTED_COLOR);
			break;

			case '-':
				buttonMinus.setForeground(SELECTED_COLOR);
			break;

			case '*':
				buttonMul.setForeground(SELECTED_COLOR);
			break;

			case '/':
				buttonDiv.setForeground(SELECTED_COLOR);
			break;
		}
	}

	/**
	 * M+ and M- add or subtract the current operand into the static memory, RM loads it as a new
	 * operand, and MC zeroes it. The final displayValue refreshes the M indicator in every case.
	 */
	void memoryOperation(
		char operation )
	{
		switch ( operation )
		{
			case 'e':
			case 'r':
				if ( operation == 'e' )
					memory = memory.add( new BigDecimal(value) );
				else
					memory = memory.subtract( new BigDecimal(value) );
			break;					
			case 'w':
				value = trimZeros(memory.toString());
				displayValue();
				// afterMemOp makes the next digit replace the recalled value instead of extending
				// it.
				afterMemOp = true;
				afterOp = false;
			break;
			case 'q':
				memory = ZERO;
			break;
		}
		displayValue();
	}

	/**
	 * Formats a BigDecimal into operand text through trimZeros.
	 */
	String getValue(BigDecimal value)
	{
		String result = trimZeros(value.toString());
		// BigDecimal.toString() may return values like 1.0. We fix that for the user
		if (result.endsWith(".0"))
			result = result.substring(0, result.length()-2);
		return result;
	}

	/**
	 * Always shows a decimal point, adding one when value has none, so 12 displays as 12. ;
	 * memStat shows M for non-zero memory and a dot while a product waits under a sum.
	 */
	void displayValue()
	{
		display.setText(value + (value.indexOf('.')!=-1?"":".") );
		memStat.setText( (memory.equals(ZERO)?"":"M") + (mulSecondLevel?".":"") );
	}

	/**
	 * Strips trailing zeros after the decimal point but keeps the point, so 1.500 becomes 1.5 and
	 * 2.000 becomes 2. ; text without a point is returned unchanged, and the loop stops at the
	 * point because it is not 0.
	 */
	String trimZeros(
		String value )
	{
		int pos = value.indexOf('.');
		if ( pos == -1 )
			return value;
		int count = 0;
		for (int i = value.length()-1; i >=  pos; i--)
		{
			if ( value.charAt(i) == '0' )
				count++;
			else
				break;
		}
		return value.substring(0,value.length()- count);
	}
	void this_windowClosing(
		WindowEvent e )
	{
		cancelled=true;
		doClose();	
	}


	/**
	 * Single entry for buttons and typed keys: the first character of the command, lower-cased,
	 * picks the handler, so letter keys work in either case. Ret ('f') evaluates, marks the result
	 * accepted and closes; unknown characters are ignored.
	 */
	public void actionPerformed(ActionEvent e)
	{
		char cmd = Character.toLowerCase(e.getActionCommand().charAt(0));
		switch(cmd)
		{
			case '0':
			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
				buttonPressed(e);
			break;
			case '.':
				puntoPressed(e);
			break;
			case 'a':
			case 'c':
				ACPressed();
			break;
			case '/':
			case '*':
			case '-':
			case '+':
			case '=':
				operatorPressed(cmd);
			break;			
			case 'e':
			case 'w':
			case 'r':
			case 'q':
				memoryOperation(cmd);
			break;
			case 'f':
				operatorPressed('=');
				cancelled=false;
				doClose();
			break;
		}
	}

	public void keyReleased(KeyEvent keyEvent)
	{
	}
	/**
	 * Escape cancels and closes, Delete clears all, and Backspace edits the operand being typed;
	 * right after an operator Backspace does nothing, and a one-character value becomes 0.
	 */
	public void keyPressed(KeyEvent keyEvent)
	{
		if( keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			cancelled=true;
			doClose();
		}
		if( keyEvent.getKeyCode() == KeyEvent.VK_DELETE)
			ACPressed();
		if( keyEvent.getKeyCode() == KeyEvent.VK_BACK_SPACE)
		{
			if (afterOp)
				return;
			if (value.length() > 1)
			{
			    if ( hasComma && value.charAt(value.length()-1) == '.' )
			    {
			        value = value.substring(0, value.length() - 2);
			        if ( value.length() == 0 )
			            value = "0";
			        hasComma = false;
			    }
			    else
				    value = value.substring(0, value.length() - 1);
			}
			else
				value = "0";
			displayValue();
		}
	}
	/**
	 * Turns each typed character into an action command, with space acting as =. Enter also
	 * evaluates and closes as accepted, like Ret.
	 */
	public void keyTyped(KeyEvent keyEvent)
	{
		this.requestFocus();
		char op = keyEvent.getKeyChar();
		if (op == ' ')
			op = '=';
		ActionEvent a=new ActionEvent(keyEvent.getSource(), 0, ""+op);
		actionPerformed(a);
		if (keyEvent.getKeyChar() == ENTER)
		{
			operatorPressed('=');
			cancelled=false;
			doClose();
		}
	}

	/**
	 * Disposes both the dialog and its owner frame; disposing the modal dialog lets the
	 * constructor's setVisible call return.
	 */
	private void doClose()
	{
		super.dispose();
		((Frame) super.getParent()).dispose();
	}

	private static final int BACKSPACE = 8, DELETE=127, ESCAPE = 27;
	private static final char ENTER = (char)10;

	/**
	 * Sets the rounding scale for calculations.
	 * Default value is 5
	 */

	public static void setRoundingScale(int scale)
	{
		// Affects every later division in every instance, since the field is static.
		ROUNDING_SCALE = scale;
	}

	/**
	 * Gets the memory value of the calculator
	 * (Take in mind that Calculator is modal)
	 */
	public static BigDecimal getMemory()
	{
		return memory;
	}

	/**
	 * After Ret, Enter or = this is the evaluated total; mid-expression it holds only the partial
	 * sum.
	 */
	public BigDecimal getResult()
	{
		return lastValueSum;
	}

	/**
	 * True after Escape or after closing the window, false after Ret or Enter.
	 */
	public boolean isCancelled(){
		return cancelled;
	}
	
	/**
	 * Packs the layout arguments into one GridBagConstraints for jbInit.
	 */
	private GridBagConstraints getGridBagConstraints(int gridx, int gridy, int gridwidth,
		int gridheight, double weightx, double weighty, int anchor, int fill, Insets insets,
		int ipadx, int ipady)
	{
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = gridx;
		constraints.gridy = gridy;
		constraints.gridwidth = gridwidth;
		constraints.gridheight = gridheight;
		constraints.weightx = weightx;
		constraints.weighty = weighty;
		constraints.anchor = anchor;
		constraints.fill = fill;
		constraints.insets = insets;
		constraints.ipadx = ipadx;
		constraints.ipady = ipady;
		return constraints;
	}
}
