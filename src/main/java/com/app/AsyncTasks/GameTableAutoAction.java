package com.app.AsyncTasks;

/**
 * Action pre-selected at the table with the bottom menu's check boxes; GameTable carries it out
 * when the user's turn comes.
 */
public enum GameTableAutoAction
{
	None,
	AutoFold,
	AutoCheckFold,
	AutoCall,
	AutoAllIn
}
