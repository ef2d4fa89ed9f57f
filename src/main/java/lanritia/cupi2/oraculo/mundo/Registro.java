package lanritia.cupi2.oraculo.mundo;

import java.util.Properties;

/**
 * Esta clase representa a un registro visible al usuario del sistema
 * Esta clase puede ser utilizada para agregar elementos a la base de datos
 * usando la interfaz BaseDatos
 */
public class Registro extends Properties 
{

	/**
	 * El campo que se asume como llave de este registro
	 */
	private String llavePrimaria;

	/**
	 * Crea este registro a partir de una llave primaria
	 * @param pLlavePrimaria
	 */
	public Registro( String pLlavePrimaria )
	{
		// Properties maps field names to values. The primary key is kept apart from them.
		llavePrimaria = pLlavePrimaria;
	}


	/**
	 * Devuelve la llave primaria de este registro
	 * @return
	 */
	public String darLlavePrimaria( )
	{
		return llavePrimaria;
	}

}
